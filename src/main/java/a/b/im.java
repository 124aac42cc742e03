/*
 * Three named constants with no fields or methods; declaration order fixes their ordinals.
 */
package a.b;

public enum im {
   COROUTINE_SUSPENDED,
   UNDECIDED,
   RESUMED
}

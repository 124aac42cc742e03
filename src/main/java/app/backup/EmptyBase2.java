/*
 * Abstract class with no members, usable only as a base type.
 */
package app.backup;

public abstract class EmptyBase2 {
}

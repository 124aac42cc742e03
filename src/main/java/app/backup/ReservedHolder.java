/*
 * Declares an empty final class with no members of its own.
 */
package app.backup;

public final class ReservedHolder {

}

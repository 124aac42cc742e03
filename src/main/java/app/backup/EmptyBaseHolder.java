/*
 * Final subclass of HolderBase that adds no members of its own.
 */
package app.backup;

public final class EmptyBaseHolder extends HolderBase {
}

/*
 * Empty final class with no fields or methods; it carries no state.
 */
package app.backup;

public final class EmptyMarker {
}

/*
 * An empty final class with no fields or methods, carrying no state.
 */
package app.backup;

public final class ReservedMarker {
}

package app.backup;

/**
 * Declares no members; implementing it only marks a type.
 */
public interface Marker2 {
}

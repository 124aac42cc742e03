/*
 * Declares no methods, so any class can implement it without adding code.
 */
package app.backup;

public interface Marker4 {
}

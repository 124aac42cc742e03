/*
 * Marker interface that adds no members to FileObserver.
 */
package app.backup;

public interface MenuAware extends FileObserver {
}

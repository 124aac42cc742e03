/*
 * An empty interface that declares no methods, serving only as a type.
 */
package app.backup;

public interface TagInterface {
}

/*
 * Supplies a single value on request through getValue.
 */
package app.backup;

public interface ObjectProvider {
    Object getValue();
}

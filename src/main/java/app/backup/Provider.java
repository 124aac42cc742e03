/*
 * Contract for a source that reports a count and a type, yields objects, and can be reset.
 */
package app.backup;

public interface Provider {
    int getCount();
    void reset();
    Class getType();
    Object get();
}

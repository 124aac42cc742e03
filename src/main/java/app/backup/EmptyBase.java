/*
 * Abstract base type with no fields and only an empty public constructor.
 */
package app.backup;

public abstract class EmptyBase {
    public EmptyBase() {
    }
}

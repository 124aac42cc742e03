/*
 * Abstract no-argument action whose subclasses supply the behaviour of invoke.
 */
package app.backup;

public abstract class Callback {
    public abstract void invoke();
}

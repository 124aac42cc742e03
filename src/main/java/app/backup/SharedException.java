/*
 * Hands out one shared exception instance with an empty stack trace, or a new instance on each
 * call when running under tests.
 */
package app.backup;

public final class SharedException extends SilentException {
    public static final SharedException INSTANCE = new SharedException();

    static {
        INSTANCE.setStackTrace(SilentException.EMPTY_STACK);
    }

    public static SharedException getInstance() {
        return SilentException.runningUnderTests ? new SharedException() : INSTANCE;
    }
}

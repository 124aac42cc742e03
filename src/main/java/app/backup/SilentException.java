/*
 * Base exception whose instances capture no stack trace, with a flag that is set when a surefire
 * test class path property is present.
 */
package app.backup;

/**
 * Exception that skips capturing a stack trace.
 */
public abstract class SilentException extends Exception {
    public static final boolean runningUnderTests = System.getProperty("surefire.test.class.path") != null;
    public static final StackTraceElement[] EMPTY_STACK = new StackTraceElement[0];

    public SilentException() {
        super();
    }
    public SilentException(Throwable cause) {
        super(cause);
    }

    /**
     * Returns without calling the superclass, so the stack walk that the Throwable constructor
     * starts captures no frames.
     */
    @Override
    public final synchronized Throwable fillInStackTrace() {
        return null;
    }
}

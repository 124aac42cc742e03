/*
 * Hands out one shared exception with an empty stack trace, except under tests, where each call
 * builds a fresh instance.
 */
package app.backup;

public final class CachedControlFlowException extends SilentException {
    public static final CachedControlFlowException cachedInstance = new CachedControlFlowException();

    static {
        cachedInstance.setStackTrace(SilentException.EMPTY_STACK);
    }

    public static CachedControlFlowException getInstance() {
        if (SilentException.runningUnderTests) {
            return new CachedControlFlowException();
        }
        return cachedInstance;
    }
}

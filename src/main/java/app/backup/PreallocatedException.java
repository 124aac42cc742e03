/*
 * Provides a shared exception instance whose stack trace is replaced with an empty one, so
 * repeated throws reuse one object; getInstance hands out fresh instances instead when
 * SilentException.runningUnderTests is set.
 */
package app.backup;

public final class PreallocatedException extends SilentException {
    public static final PreallocatedException PREALLOCATED;

    public PreallocatedException() {
    }

    static {
        PreallocatedException preallocatedException = new PreallocatedException();
        PREALLOCATED = preallocatedException;
        preallocatedException.setStackTrace(SilentException.EMPTY_STACK);
    }

    public PreallocatedException(Throwable th) {
        super(th);
    }

    public static PreallocatedException getInstance() {
        return SilentException.runningUnderTests ? new PreallocatedException() : PREALLOCATED;
    }
}

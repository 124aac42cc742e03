package app.backup;

import kotlin.coroutines.Continuation;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

/**
 * Continuation that may be resumed at most once; _decision is 0 before any decision, 1 after the
 * caller has suspended, and 2 when the result arrived before suspension.
 */
public final class SingleResumeContinuation extends SuspendContinuationBase {
    public static final AtomicIntegerFieldUpdater decisionUpdater = AtomicIntegerFieldUpdater.newUpdater(SingleResumeContinuation.class, "_decision");
    private volatile int _decision;

    public SingleResumeContinuation(ContextHandle context, Continuation uCont) {
        super(context, uCont);
    }

    @Override
    public final void resume(Object value) {
        resumeWith(value);
    }

    @Override
    public final void resumeWith(Object result) {
        // With state 0 the CAS to 2 records a synchronous result and returns without dispatching;
        // with state 1 the result is dispatched to the suspended caller; any other state means a
        // second resume and throws.
        int oldState;
        do {
            oldState = decisionUpdater.get(this);
            if (oldState == 1) {
                RuntimeChecks.resumeCancellableWith(SuspendBase.intercepted(delegate), CursorUtils.toState(result), null);
                return;
            } else if (oldState != 0) {
                throw new IllegalStateException("Already resumed".toString());
            }
        } while (!decisionUpdater.compareAndSet(this, 0, 2));
    }
}

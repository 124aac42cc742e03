/*
 * Scope coroutine whose completion resumes the outer continuation under a _decision flag that is
 * updated atomically. afterCompletion goes through afterResume. If the decision is already 1,
 * afterResume dispatches the result through the intercepted continuation; if it is still 0, it
 * records 2 and returns; any other state throws.
 */
package app.backup;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.CompletionStateKt;
import kotlinx.coroutines.internal.ScopeCoroutine;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;
import kotlinx.coroutines.internal.DispatchedContinuationKt;

public final class SingleResumeContinuation extends ScopeCoroutine {
    public static final AtomicIntegerFieldUpdater decisionUpdater = AtomicIntegerFieldUpdater.newUpdater(SingleResumeContinuation.class, "_decision");
    private volatile int _decision;

    public SingleResumeContinuation(CoroutineContext context, Continuation uCont) {
        super(context, uCont);
    }

    @Override
    public final void afterCompletion(Object value) {
        afterResume(value);
    }

    @Override
    public final void afterResume(Object result) {
        int oldState;
        do {
            oldState = decisionUpdater.get(this);
            if (oldState == 1) {
                DispatchedContinuationKt.resumeCancellableWith(IntrinsicsKt.intercepted(uCont), CompletionStateKt.toState(result));
                return;
            } else if (oldState != 0) {
                throw new IllegalStateException("Already resumed".toString());
            }
        } while (!decisionUpdater.compareAndSet(this, 0, 2));
    }
}

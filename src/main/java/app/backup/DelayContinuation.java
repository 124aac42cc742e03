/*
 * A coroutine body that blocks the current thread for delayMillis and then completes with Unit.
 * invoke builds a fresh copy bound to the given continuation through create and runs invokeSuspend
 * on it directly. The delay therefore happens synchronously inside invoke instead of suspending.
 */
package app.backup;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import kotlin.Unit;

public final class DelayContinuation extends SuspendLambda implements Function2 {
    public final long delayMillis;

    public DelayContinuation(long j, Continuation continuation) {
        super(continuation);
        this.delayMillis = j;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The first argument, the scope, is ignored; only delayMillis and the continuation carry
        // over into the copy.
        return new DelayContinuation(this.delayMillis, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        DelayContinuation delayContinuation = (DelayContinuation) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        delayContinuation.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        try {
            // A failed earlier result is rethrown before any sleeping.
            ResultKt.throwOnFailure(result);
            // This blocks the thread rather than suspending. An interrupt raises
            // InterruptedException, and a negative delayMillis raises IllegalArgumentException;
            // the catch rethrows either one unchanged.
            Thread.sleep(this.delayMillis);
            return Unit.INSTANCE;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions such as InterruptedException without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

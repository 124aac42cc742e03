/*
 * Immutable record of a finished continuation: its result plus an optional cancel handler,
 * cancellation callback, resume token and cancel cause, with value equality over all five fields.
 * Bit masks in the short constructor and in copy choose which fields are cleared or kept.
 */
package app.backup;

import kotlinx.coroutines.CancelHandler;

import java.util.concurrent.CancellationException;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class CompletedContinuation {
    public final Object result;
    public final CancelHandler cancelHandler;
    public final Function1<Object, Object> onCancellation;
    public final Object idempotentResume;
    public final Throwable cancelCause;

    /**
     * Bits 2, 4 and 16 of i null out the handler, the callback and the cause; the resume token is
     * always null here. Example: i = 6 keeps only the result and the given cause.
     */
    public CompletedContinuation(Object obj, CancelHandler handler, Function1<Object, Object> callback2, CancellationException cancellationException, int i) {
        this(obj, (i & 2) != 0 ? null : handler, (i & 4) != 0 ? null : callback2, (Object) null, (i & 16) != 0 ? null : cancellationException);
    }

    public CompletedContinuation(Object obj, CancelHandler handler, Function1<Object, Object> callback2, Object obj2, Throwable th) {
        this.result = obj;
        this.cancelHandler = handler;
        this.onCancellation = callback2;
        this.idempotentResume = obj2;
        this.cancelCause = th;
    }

    /**
     * Result, callback and resume token always come from the source. Bit 2 keeps the source
     * handler and bit 16 keeps the source cause; otherwise the arguments are used. So i = 18 gives
     * a copy equal to the source.
     */
    public static CompletedContinuation copy(CompletedContinuation completedContinuation, CancelHandler handler, CancellationException cancellationException, int i) {
        Object obj = completedContinuation.result;
        if ((i & 2) != 0) {
            handler = completedContinuation.cancelHandler;
        }
        CancelHandler handler2 = handler;
        Function1<Object, Object> callback2 = completedContinuation.onCancellation;
        Object obj2 = completedContinuation.idempotentResume;
        Throwable cause = (i & 16) != 0 ? completedContinuation.cancelCause : cancellationException;
        completedContinuation.getClass();
        return new CompletedContinuation(obj, handler2, callback2, obj2, cause);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (other instanceof CompletedContinuation) {
            CompletedContinuation completedContinuation = (CompletedContinuation) other;
            // Compares every field null-safely, so two records with nulls in the same places can
            // still be equal.
            if (Intrinsics.areEqual(this.result, completedContinuation.result) && Intrinsics.areEqual(this.cancelHandler, completedContinuation.cancelHandler) && Intrinsics.areEqual(this.onCancellation, completedContinuation.onCancellation) && Intrinsics.areEqual(this.idempotentResume, completedContinuation.idempotentResume) && Intrinsics.areEqual(this.cancelCause, completedContinuation.cancelCause)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        Object obj = this.result;
        // Runs a 31-multiplier chain over the same five fields that equals uses, counting null as
        // 0.
        int resultHash = (obj != null ? obj.hashCode() : 0) * 31;
        CancelHandler handler = this.cancelHandler;
        int handlerHash = (resultHash + (handler != null ? handler.hashCode() : 0)) * 31;
        Function1<Object, Object> callback2 = this.onCancellation;
        int cancellationHash = (handlerHash + (callback2 != null ? callback2.hashCode() : 0)) * 31;
        Object obj2 = this.idempotentResume;
        int resumeHash = (cancellationHash + (obj2 != null ? obj2.hashCode() : 0)) * 31;
        Throwable th = this.cancelCause;
        return resumeHash + (th != null ? th.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "CompletedContinuation(result=" + this.result + ", cancelHandler=" + this.cancelHandler + ", onCancellation=" + this.onCancellation + ", idempotentResume=" + this.idempotentResume + ", cancelCause=" + this.cancelCause + ")";
    }
}

/*
 * Wraps a continuation so that resuming it goes through a coroutine dispatcher. resumeWith turns a
 * failed Result into CompletedExceptionally. It then does one of three things: it stores that
 * state and hands this object to the dispatcher, it queues this object on the thread's event loop,
 * or it resumes the wrapped continuation directly inside its context. takeState later hands out
 * the stored state once and resets it. The context fold computed at construction is reused on
 * every direct resume.
 */
package app.backup;

import java.util.concurrent.CancellationException;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;
import kotlin.jvm.internal.Intrinsics;

public final class DispatchedContinuation extends CoroutineDispatchBase implements CoroutineStackFrame, Continuation {
    public static final AtomicReferenceFieldUpdater reusableUpdater = AtomicReferenceFieldUpdater.newUpdater(DispatchedContinuation.class, Object.class,
            "_reusableCancellableContinuation");
    private volatile Object _reusableCancellableContinuation;
    public final CoroutineDispatcher dispatcher;
    public final Continuation continuation;
    public Object result;
    public final Object countOrElement;

    public DispatchedContinuation(CoroutineDispatcher coroutineDispatcher, BaseContinuation baseContinuation) {
        // Resume mode starts at -1; resumeWith sets it to 0 before every dispatch or queueing.
        super(-1);
        this.dispatcher = coroutineDispatcher;
        this.continuation = baseContinuation;
        this.result = Checks.NO_VALUE;
        CoroutineContext coroutineContext = baseContinuation.context;
        Intrinsics.checkNotNull(coroutineContext);
        // Folds the whole context once, starting from 0 with ContextFolders.COUNTER; each direct
        // resume passes the result to enterContext instead of recomputing it.
        Object objFold = coroutineContext.fold(0, ContextFolders.COUNTER);
        Intrinsics.checkNotNull(objFold);
        this.countOrElement = objFold;
    }

    @Override
    public final void cancelCompletedResult(Object takenState, CancellationException cause) {
        // Only states that carry an onCancellation handler are acted on; any other taken state is
        // ignored.
        if (takenState instanceof CompletedWithCancellation) {
            ((CompletedWithCancellation) takenState).onCancellation.invoke(cause);
        }
    }

    @Override
    public final Continuation getDelegate() {
        return this;
    }

    @Override
    public final CoroutineStackFrame getCallerFrame() {
        Continuation continuation = this.continuation;
        return continuation instanceof CoroutineStackFrame ? (CoroutineStackFrame) continuation : null;
    }

    @Override
    public final CoroutineContext getContext() {
        return this.continuation.getContext();
    }

    @Override
    public final void resumeWith(Object value) {
        Continuation continuation = this.continuation;
        CoroutineContext context = continuation.getContext();
        // A successful value is stored as it is; a failure becomes CompletedExceptionally, so the
        // stored state records it.
        Throwable failure = Result.exceptionOrNull(value);
        Object state;
        if (failure == null) {
            state = value;
        } else {
            state = new CompletedExceptionally(failure, false);
        }
        CoroutineDispatcher coroutineDispatcher = this.dispatcher;
        if (coroutineDispatcher.isDispatchNeeded()) {
            // State and mode are written before dispatch, so they are already in place when the
            // dispatcher runs this object.
            this.result = state;
            this.resumeMode = 0;
            coroutineDispatcher.dispatch(context, this);
        } else {
            EventLoop eventLoop = ThreadLocalEventLoop.getEventLoop();
            // an unconfined loop is already running on this thread: queue instead of nesting
            if (eventLoop.useCount >= 4294967296L) {
                this.result = state;
                this.resumeMode = 0;
                ArrayQueue arrayQueue = eventLoop.unconfinedQueue;
                if (arrayQueue == null) {
                    arrayQueue = new ArrayQueue();
                    eventLoop.unconfinedQueue = arrayQueue;
                }
                arrayQueue.addLast(this);
            } else {
                // On this path the original Result is passed to the continuation, not the wrapped
                // state.
                eventLoop.incrementUseCount(true);
                try {
                    CoroutineContext resumeContext = continuation.getContext();
                    Object oldValue = CoroutineSupport.enterContext(resumeContext, this.countOrElement);
                    try {
                        continuation.resumeWith(value);
                    } finally {
                        CoroutineSupport.exitContext(resumeContext, oldValue);
                    }
                    // Drains the unconfined events queued by nested resumes on this thread before
                    // the use count is released.
                    while (eventLoop.processUnconfinedEvent()) {}
                } catch (Throwable th) {
                    try {
                        handleFatalException(th, null);
                    } catch (Throwable fatal) {
                        // The use count is decremented once on each exit: here when the fatal
                        // handler itself throws, and otherwise after the try block.
                        eventLoop.decrementUseCount();
                        throw fatal;
                    }
                }
                eventLoop.decrementUseCount();
            }
        }
    }

    @Override
    public final Object takeState() {
        Object obj = this.result;
        // Because of this reset, a second take without a new resume returns NO_VALUE, not the old
        // state.
        this.result = Checks.NO_VALUE;
        return obj;
    }

    @Override
    public final String toString() {
        return "DispatchedContinuation[" + this.dispatcher + ", " + DebugStrings.toDebugString(this.continuation) + "]";
    }
}

/*
 * Holds suspended state for MyMenuFragment.verifyDevice. When resumed, it records the result, sets
 * the top bit of state and calls verifyDevice again with itself as the continuation.
 */
package app.backup;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.Continuation;

public final class ChainedContinuation extends ContinuationImpl {

    public MyMenuFragment cachedOwner;
    public String label;
    public String name;
    public final MyMenuFragment owner;
    public Object result;
    public int state;

    public ChainedContinuation(MyMenuFragment owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The top bit is set with OR, so the lower bits of state are kept.
        this.state |= Integer.MIN_VALUE;
        return this.owner.verifyDevice((String) null, (String) null, (Continuation) this);
    }
}

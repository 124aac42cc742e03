/*
 * Keeps the resumed value for DeviceHelper.queryServerResponse and calls it again, with itself as
 * the continuation and a null string argument.
 */
package app.backup;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.Continuation;

public final class ResponseContinuation extends ContinuationImpl {

    public final DeviceHelper owner;
    public int state;
    public Object value;

    public ResponseContinuation(DeviceHelper owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.value = value;
        // OR-ing in the top bit leaves the lower state bits unchanged.
        this.state |= Integer.MIN_VALUE;
        return this.owner.queryServerResponse((String) null, (Continuation) this);
    }
}

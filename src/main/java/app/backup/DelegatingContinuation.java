/*
 * The continuation frame for DeviceHelper.fetchDeviceStatus. On resume it stores the incoming
 * result, sets the top bit of labelBits, and calls fetchDeviceStatus again with a null first
 * argument and itself as the continuation.
 */
package app.backup;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.Continuation;

/**
 * A continuation that delegates back to the DeviceHelper for resuming
 */
public final class DelegatingContinuation extends ContinuationImpl {
    public final DeviceHelper owner;
    public Object result;
    public int labelBits;

    public DelegatingContinuation(DeviceHelper owner, Continuation delegate) {
        super(delegate);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // OR-ing Integer.MIN_VALUE sets only the sign bit and leaves the lower bits of labelBits
        // intact.
        this.labelBits |= Integer.MIN_VALUE;
        return owner.fetchDeviceStatus(null, this);
    }
}

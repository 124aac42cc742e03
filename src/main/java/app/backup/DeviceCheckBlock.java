/*
 * A coroutine block bound to a MyMenuFragment that, when run, shows a warning dialog saying the
 * serial number already exists. invoke builds a fresh copy through create and runs its body at
 * once with Unit.
 */
package app.backup;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import kotlin.Unit;

public final class DeviceCheckBlock extends SuspendLambda implements Function2 {

    public final MyMenuFragment owner;

    public DeviceCheckBlock(MyMenuFragment owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new DeviceCheckBlock(this.owner, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        DeviceCheckBlock block = (DeviceCheckBlock) this.create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        // The value returned by invokeSuspend is discarded; invoke always returns Unit.
        block.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the coroutine was resumed with a failure, so the dialog shows only on a
        // normal resumption.
        ResultKt.throwOnFailure(result);
        DialogUtils.showWarningDialog(this.owner.requireContext(), "该序列号已存在", "重复添加", "确定", null, null, null, false, 488);
        return Unit.INSTANCE;
    }
}

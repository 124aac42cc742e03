package app.backup;

import android.widget.Toast;

import com.tellalor.digitStorageAndroid.AutoLoginActivity;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.CoroutineScope;

/**
 * Main-thread end of turning auto-login off: the screen forgets its devices and says how many photo
 * records went with them.
 */
public final class FinishSetupAction extends SuspendLambda implements Function2 {
    public final AutoLoginActivity activity;
    public final Ref.IntRef photoCount;

    public FinishSetupAction(AutoLoginActivity activity, Ref.IntRef photoCount, Continuation continuation) {
        super(continuation);
        this.activity = activity;
        this.photoCount = photoCount;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new FinishSetupAction(activity, photoCount, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // create binds a fresh copy to the given continuation, and that copy runs the body.
        return ((FinishSetupAction) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failure handed in by the coroutine machinery is rethrown before any state changes.
        ResultKt.throwOnFailure(result);
        activity.selectedDevices.clear();
        // -1 means no device selected, as in the device spinner.
        activity.selectedDeviceId = -1;
        activity.photoBackupEnabled = false;
        // A count of zero or less gives the short message with no number.
        String message = photoCount.element > 0 ? "自动登录已关闭，已清除 " + photoCount.element + " 条照片记录" : "自动登录已关闭";
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
        return Unit.INSTANCE;
    }
}

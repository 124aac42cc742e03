/*
 * Coroutine body that closes the dialog held in AndroidBridge.callback if it is showing, then
 * clears that reference in every case. create copies the bridge into a fresh instance for each
 * run, and invoke starts that instance with Unit.
 */
package app.backup;

import androidx.appcompat.app.AlertDialog;
import com.tellalor.digitStorageAndroid.AndroidBridge;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.Unit;

public final class DismissDialogAction extends SuspendLambda implements Function2 {
    public final AndroidBridge bridge;

    public DismissDialogAction(AndroidBridge androidBridge, Continuation continuation) {
        super(continuation);
        this.bridge = androidBridge;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new DismissDialogAction(this.bridge, completion);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((DismissDialogAction) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        AlertDialog appDialog;
        AndroidBridge androidBridge = this.bridge;
        // Rethrows if the resumed value carries a failure.
        ResultKt.throwOnFailure(obj);
        try {
            appDialog = androidBridge.callback;
            if (appDialog != null) {
                // A dialog that is no longer showing is skipped rather than dismissed again.
                if (!appDialog.isShowing()) {
                    appDialog = null;
                }
                if (appDialog != null) {
                    appDialog.dismiss();
                }
            }
        } catch (Exception unused) {
        } finally {
            // Runs even when dismiss throws, so the bridge keeps no reference to the old dialog
            // after this call.
            androidBridge.callback = null;
        }
        return Unit.INSTANCE;
    }
}

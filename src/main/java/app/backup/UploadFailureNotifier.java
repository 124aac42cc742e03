/*
 * Coroutine block that reports a failed upload on the photo backup screen. invoke builds a fresh
 * copy bound to the given continuation through create and runs its body at once. The body shows a
 * long toast with the error message and switches off two pieces of the activity's UI.
 */
package app.backup;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import android.widget.Toast;

import com.tellalor.digitStorageAndroid.PhotoBackupManagerActivity;
import com.tellalor.digitStorageAndroid.R;
import kotlin.ResultKt;
import kotlin.Unit;

public final class UploadFailureNotifier extends SuspendBlock implements Function2<Object, Object, Object> {
    public final PhotoBackupManagerActivity activity;
    public final Exception error;

    public UploadFailureNotifier(PhotoBackupManagerActivity photoBackupManagerActivity, Exception exc, Continuation completion) {
        super(completion);
        this.activity = photoBackupManagerActivity;
        this.error = exc;
    }

    @Override
    public final Object invoke(Object data, Object data2) {
        return ((UploadFailureNotifier) create(data, (Continuation) data2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new UploadFailureNotifier(this.activity, this.error, completion);
    }

    @Override
    public final Object invokeSuspend(Object data) {
        // Rethrows if the value passed in carries a failure, before any UI is touched.
        ResultKt.throwOnFailure(data);
        String message = this.error.getMessage();
        // An exception with a null message still gets a fixed fallback text in the toast.
        if (message == null) {
            message = "未知错误";
        }
        String string = this.activity.getString(R.string.error_upload_failed_format, message);
        Toast.makeText(this.activity, string, Toast.LENGTH_LONG).show();
        // Both UI flags are switched off after the toast, so the screen leaves its running state.
        PhotoBackupManagerActivity.setEmptyState(this.activity, false);
        PhotoBackupManagerActivity.setBackupRunningUi(this.activity, false);
        return Unit.INSTANCE;
    }
}

/*
 * Shows the paused-upload status text, taken from resources, in the photo backup activity's
 * selection-count view. create builds a new instance around the same activity for each start, and
 * invoke runs it once with Unit and returns Unit.
 */
package app.backup;

import kotlin.jvm.functions.Function2;

import com.tellalor.digitStorageAndroid.PhotoBackupManagerActivity;
import com.tellalor.digitStorageAndroid.R;
import com.tellalor.digitStorageAndroid.databinding.ActivityPhotoBackupManagerBinding;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ResultKt;
import kotlin.Unit;

public final class ShowUploadPausedCoroutine extends SuspendLambda implements Function2 {
    public final PhotoBackupManagerActivity activity;

    public ShowUploadPausedCoroutine(PhotoBackupManagerActivity activity, Continuation continuation) {
        super(continuation);
        this.activity = activity;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new ShowUploadPausedCoroutine(this.activity, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        ShowUploadPausedCoroutine showUploadPausedCoroutine = (ShowUploadPausedCoroutine) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        showUploadPausedCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        PhotoBackupManagerActivity activity = this.activity;
        ActivityPhotoBackupManagerBinding activityPhotoBackupManagerBinding = activity.binding;
        // A binding that has not been assigned raises an uninitialized-property exception naming
        // binding, before setText could fail with a NullPointerException.
        if (activityPhotoBackupManagerBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        String string = activity.getString(R.string.status_upload_paused);
        // Views may only be touched on the main thread, so this body must be started on a
        // main-thread dispatcher.
        activityPhotoBackupManagerBinding.tvSelectionCount.setText(string);
        return Unit.INSTANCE;
    }
}

/*
 * Coroutine body that puts the pause_upload string on the activity's pause/resume button. create
 * builds a fresh copy bound to the given continuation. invoke builds that copy and runs its body
 * at once, returning Unit.
 */
package app.backup;

import com.tellalor.digitStorageAndroid.PhotoBackupManagerActivity;
import com.tellalor.digitStorageAndroid.R;
import com.tellalor.digitStorageAndroid.databinding.ActivityPhotoBackupManagerBinding;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ResultKt;
import kotlin.Unit;

public final class PauseUploadLabelSetter extends SuspendLambda implements Function2 {
    public final PhotoBackupManagerActivity activity;

    public PauseUploadLabelSetter(PhotoBackupManagerActivity photoBackupManagerActivity, Continuation continuation) {
        super(continuation);
        this.activity = photoBackupManagerActivity;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        PauseUploadLabelSetter pauseUploadLabelSetter = new PauseUploadLabelSetter(this.activity, completion);
        return pauseUploadLabelSetter;
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        // The value returned by invokeSuspend is ignored and Unit is always returned.
        PauseUploadLabelSetter pauseUploadLabelSetter = (PauseUploadLabelSetter) create((CoroutineScope) coroutineScope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        pauseUploadLabelSetter.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object fd) {
        // If the resumed result carries a failure, it is rethrown here before any UI work.
        ResultKt.throwOnFailure(fd);
        ActivityPhotoBackupManagerBinding activityPhotoBackupManagerBinding = this.activity.binding;
        // The binding is still unset before the activity assigns it. In that case an
        // UninitializedPropertyAccessException naming "binding" is thrown, and the following throw
        // null is never reached.
        if (activityPhotoBackupManagerBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        activityPhotoBackupManagerBinding.btnPauseResume.setText(this.activity.getString(R.string.pause_upload));
        return Unit.INSTANCE;
    }
}

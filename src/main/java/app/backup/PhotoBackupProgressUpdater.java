/*
 * Coroutine block that writes a backup progress line into the activity's selection-count text
 * view. create copies the captured activity and counts into a new instance for the given
 * continuation. invoke runs that copy's invokeSuspend straight away, and invokeSuspend formats and
 * sets the text.
 */
package app.backup;

import com.tellalor.digitStorageAndroid.PhotoBackupManagerActivity;
import com.tellalor.digitStorageAndroid.R;
import com.tellalor.digitStorageAndroid.databinding.ActivityPhotoBackupManagerBinding;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ResultKt;
import kotlin.Unit;

public final class PhotoBackupProgressUpdater extends SuspendLambda implements Function2 {
    public final PhotoBackupManagerActivity $activity;
    public final int $current;
    public final int $total;

    public PhotoBackupProgressUpdater(PhotoBackupManagerActivity photoBackupManagerActivity, int i, int i2, Continuation continuation) {
        super(continuation);
        this.$activity = photoBackupManagerActivity;
        this.$current = i;
        this.$total = i2;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        PhotoBackupManagerActivity photoBackupManagerActivity = this.$activity;
        int i = this.$current;
        return new PhotoBackupProgressUpdater(photoBackupManagerActivity, i, this.$total, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        PhotoBackupProgressUpdater photoBackupProgressUpdater = (PhotoBackupProgressUpdater) create(obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        photoBackupProgressUpdater.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the value passed in is a failed Result, before touching the view.
        ResultKt.throwOnFailure(obj);
        ActivityPhotoBackupManagerBinding activityPhotoBackupManagerBinding = this.$activity.binding;
        if (activityPhotoBackupManagerBinding != null) {
            // current is zero-based, so it is shown plus one: current 0 and total 10 format as 1
            // and 10 in the status_processing_progress string.
            activityPhotoBackupManagerBinding.tvSelectionCount.setText(this.$activity.getString(R.string.status_processing_progress, Integer.valueOf(this.$current + 1), Integer.valueOf(this.$total)));
            return Unit.INSTANCE;
        }
        // A binding not yet set is reported as an uninitialized property named binding, rather
        // than as a plain NullPointerException.
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }
}

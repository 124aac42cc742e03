/*
 * Coroutine body run when an upload batch finishes. It shows a summary toast, empties the backup
 * list and the selection, and relaunches photo loading in the activity's lifecycle scope. It then
 * resets the empty-view and backup-running flags. invoke makes a fresh copy through create and
 * runs it at once with Unit.
 */
package app.backup;

import androidx.lifecycle.LifecycleOwnerKt;
import com.tellalor.digitStorageAndroid.PhotoBackupManagerActivity;
import com.tellalor.digitStorageAndroid.R;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class UploadCompleteHandler extends SuspendLambda implements Function2 {
    public final PhotoBackupManagerActivity activity;

    public UploadCompleteHandler(PhotoBackupManagerActivity photoBackupManagerActivity, Continuation continuation) {
        super(continuation);
        this.activity = photoBackupManagerActivity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new UploadCompleteHandler(this.activity, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        UploadCompleteHandler handler = (UploadCompleteHandler) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        handler.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        PhotoBackupManagerActivity activity = this.activity;
        // With no skips, the success string gets the uploaded count; otherwise the failure string
        // gets the uploaded count and then the skipped count, so 12 uploaded and 3 skipped formats
        // with 12 and 3.
        String message = activity.skippedCount == 0
                ? activity.getString(R.string.upload_complete_all_success, new Object[]{Integer.valueOf(activity.uploadedCount)})
                : activity.getString(R.string.upload_complete_with_failures, new Object[]{Integer.valueOf(activity.uploadedCount), Integer.valueOf(activity.skippedCount)});
        Intrinsics.checkNotNull(message);
        activity.showToast(message);
        BackupAdapter backupAdapter = activity.backupAdapter;
        // A null adapter means the lateinit property was never set. This throws
        // UninitializedPropertyAccessException before any list or selection state is cleared,
        // though the toast has already been shown.
        if (backupAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("backupAdapter");
            throw null;
        }
        // A new empty list replaces the old one before notifyDataSetChanged, so the view shows no
        // items after the refresh.
        backupAdapter.assets = new java.util.ArrayList<>();
        backupAdapter.notifyDataSetChanged();
        // The selection is cleared before updateSelectionUi, so the UI reflects the empty
        // selection.
        activity.selectedIds.clear();
        activity.updateSelectionUi();
        // The launch uses the default context and start.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoadPhotosTask(activity));
        PhotoBackupManagerActivity.setEmptyVisible(activity, false);
        PhotoBackupManagerActivity.setBackupRunning(activity, false);
        return Unit.INSTANCE;
    }
}

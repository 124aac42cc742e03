/*
 * Coroutine body that reports a failed upload on the photo backup screen by rewriting the
 * selection-count label with the status_uploading_error string. create copies the index, the item
 * list, the failed BackupItem and the activity into a fresh instance for each continuation, and
 * invoke runs it at once and returns Unit rather than the body's result.
 */
package app.backup;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import com.tellalor.digitStorageAndroid.PhotoBackupManagerActivity;
import com.tellalor.digitStorageAndroid.R;
import com.tellalor.digitStorageAndroid.databinding.ActivityPhotoBackupManagerBinding;

import java.util.List;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class UploadErrorLambda extends SuspendBlock implements Function2<Object, Object, Object> {
    public final PhotoBackupManagerActivity activity;
    public final int index;
    public final List items;
    public final BackupItem adapter;

    public UploadErrorLambda(int i, Continuation continuation, BackupItem adapter, PhotoBackupManagerActivity activity, List items) {
        super(continuation);
        this.activity = activity;
        this.index = i;
        this.items = items;
        this.adapter = adapter;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        List items = this.items;
        BackupItem adapter = this.adapter;
        PhotoBackupManagerActivity activity = this.activity;
        return new UploadErrorLambda(this.index, continuation, adapter, activity, items);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        UploadErrorLambda lambda = (UploadErrorLambda) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        PhotoBackupManagerActivity photoBackupManagerActivity = this.activity;
        ActivityPhotoBackupManagerBinding mBinding = photoBackupManagerActivity.binding;
        if (mBinding != null) {
            // The format gets a 1-based position, the total item count and the failed item's
            // fileName; for example, index 2 of a 5-item list fills in 3 and 5.
            mBinding.tvSelectionCount.setText(photoBackupManagerActivity.getString(R.string.status_uploading_error, new Object[]{new Integer(this.index + 1), new Integer(this.items.size()), this.adapter.fileName}));
            return Unit.INSTANCE;
        }
        // This line is reached only while the activity's binding is still null; the call throws,
        // so the throw null after it never runs.
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }
}

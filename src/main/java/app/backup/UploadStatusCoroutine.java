/*
 * Coroutine body that sets the activity's selection-count text to the uploading status string.
 * create builds a fresh instance bound to the same activity and the given continuation. invoke
 * creates such an instance, calls invokeSuspend with Unit directly and returns Unit. The body has
 * no suspension point, so it finishes in a single step.
 */
package app.backup;

import kotlin.jvm.functions.Function2;

import com.tellalor.digitStorageAndroid.PhotoBackupManagerActivity;
import com.tellalor.digitStorageAndroid.R;
import com.tellalor.digitStorageAndroid.databinding.ActivityPhotoBackupManagerBinding;
import kotlin.coroutines.Continuation;
import kotlin.ResultKt;
import kotlin.Unit;

public final class UploadStatusCoroutine extends SuspendLambda implements Function2 {
    public final PhotoBackupManagerActivity activity;

    public UploadStatusCoroutine(PhotoBackupManagerActivity activity, Continuation continuation) {
        super(continuation);
        this.activity = activity;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new UploadStatusCoroutine(this.activity, completion);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        UploadStatusCoroutine coroutine = (UploadStatusCoroutine) create(scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows right away if the resumed result is a failure, before any view is touched.
        ResultKt.throwOnFailure(result);
        ActivityPhotoBackupManagerBinding binding = this.activity.binding;
        String string = this.activity.getString(R.string.status_uploading);
        // This sets a TextView, so it must run on the main thread like any Android view update.
        binding.tvSelectionCount.setText(string);
        return Unit.INSTANCE;
    }
}

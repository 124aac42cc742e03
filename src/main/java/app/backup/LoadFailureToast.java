/*
 * Coroutine body that reports a failed load on a PhotoBackupManagerActivity: it calls the
 * activity's static setListVisible with false, then shows a long toast built from a fixed prefix
 * and the captured exception's message.
 */
package app.backup;

import kotlin.jvm.functions.Function2;

import android.widget.Toast;

import com.tellalor.digitStorageAndroid.PhotoBackupManagerActivity;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import kotlin.Unit;

/**
 * Coroutine that shows a load-failure toast with the exception message.
 */
public final class LoadFailureToast extends SuspendLambda implements Function2 {
    public final PhotoBackupManagerActivity activity;
    public final Exception error;

    public LoadFailureToast(PhotoBackupManagerActivity activity, Exception error, Continuation continuation) {
        super(continuation);
        this.activity = activity;
        this.error = error;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // A fresh instance per start keeps the same activity and error but binds the new
        // continuation.
        return new LoadFailureToast(activity, error, continuation);
    }

    @Override
    public final Object invoke(Object cont, Object obj) {
        LoadFailureToast toast = (LoadFailureToast) create((CoroutineScope) cont, (Continuation) obj);
        Unit result = Unit.INSTANCE;
        toast.invokeSuspend(result);
        return result;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows a failure result before touching the UI.
        ResultKt.throwOnFailure(obj);
        PhotoBackupManagerActivity act = activity;
        PhotoBackupManagerActivity.setListVisible(act, false);
        // If the exception has no message, string concatenation puts the text null after the
        // prefix.
        Toast.makeText(act, "加载失败: " + error.getMessage(), Toast.LENGTH_LONG).show();
        return Unit.INSTANCE;
    }
}

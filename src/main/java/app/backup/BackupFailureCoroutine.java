/*
 * Reports a failed upload to the user. The body formats the error's message into a string resource
 * and shows it as a long toast on the given activity. create builds a fresh instance around the
 * same activity and error for each start, and invoke runs that instance once with Unit.
 */
package app.backup;

import kotlin.jvm.functions.Function2;

import android.content.Context;
import android.widget.Toast;

import com.tellalor.digitStorageAndroid.FileBackupManagerActivity;
import com.tellalor.digitStorageAndroid.R;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ResultKt;
import kotlin.Unit;

public final class BackupFailureCoroutine extends SuspendLambda implements Function2 {
    public final Exception error;

    public final FileBackupManagerActivity activity;

    public BackupFailureCoroutine(FileBackupManagerActivity activity, Exception error, Continuation continuation) {
        super(continuation);
        this.activity = activity;
        this.error = error;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new BackupFailureCoroutine(this.activity, this.error, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        BackupFailureCoroutine backupFailureCoroutine = (BackupFailureCoroutine) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        // The body never suspends, so its result is not needed and Unit is returned directly.
        backupFailureCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // If the coroutine was resumed with a failure result, this rethrows it and no toast is
        // shown.
        ResultKt.throwOnFailure(result);
        String message = this.error.getMessage();
        // An exception with a null message gets a fixed fallback text, so the format argument is
        // never null.
        Object[] formatArgs = {message == null ? "\u672a\u77e5\u9519\u8bef" : message};
        Context context = this.activity;
        String string = context.getString(R.string.error_upload_failed_format, formatArgs);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        context.getClass();
        Toast.makeText(context, string, Toast.LENGTH_LONG).show();
        return Unit.INSTANCE;
    }
}

/*
 * Coroutine body that runs once a compression job has finished: it reloads the download fragment's
 * file list, shows a short toast and leaves selection mode if it is on. create copies the captured
 * fragment and file list into a fresh instance for each continuation, and invoke runs that copy
 * straight away and returns Unit rather than the body's result.
 */
package app.backup;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import android.widget.Toast;

import java.util.List;
import kotlin.ResultKt;
import kotlin.Unit;

public final class CompressResultLambda extends SuspendBlock implements Function2<Object, Object, Object> {
    public final List files;
    public final DownloadFragment activity;

    public CompressResultLambda(Continuation continuation, DownloadFragment activity, List files) {
        super(continuation);
        this.activity = activity;
        this.files = files;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new CompressResultLambda(continuation, this.activity, this.files);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        CompressResultLambda lambda = (CompressResultLambda) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        DownloadFragment downloadFragment = this.activity;
        downloadFragment.loadDownloadedFiles();
        // A single file gets the message 压缩成功 (compression succeeded); any other count, including
        // zero, gets 压缩完成 (compression finished).
        Toast.makeText(downloadFragment.getContext(), this.files.size() == 1 ? "压缩成功" : "压缩完成", Toast.LENGTH_SHORT).show();
        if (downloadFragment.selectionMode) {
            downloadFragment.exitSelectionMode();
        }
        return Unit.INSTANCE;
    }
}

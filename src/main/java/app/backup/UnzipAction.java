/*
 * Coroutine body that reloads the fragment's downloaded file list, shows a short toast with its
 * fixed message and leaves selection mode if it is on. create and invoke build a fresh copy bound
 * to the same fragment and run its single step with Unit.
 */
package app.backup;

import android.widget.Toast;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.Unit;

public final class UnzipAction extends SuspendLambda implements Function2 {

    public final DownloadFragment activity;

    public UnzipAction(DownloadFragment fragment, Continuation continuation) {
        super(continuation);
        this.activity = fragment;
    }

    @Override
    public final Continuation create(Object scope, Continuation continuation) {
        return new UnzipAction(this.activity, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((UnzipAction) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        DownloadFragment fragment = this.activity;
        fragment.loadDownloadedFiles();
        // Toast needs a thread with a Looper, so this body must be dispatched on the main thread.
        Toast.makeText(fragment.requireContext(), "解压成功", Toast.LENGTH_SHORT).show();
        if (fragment.selectionMode) {
            fragment.exitSelectionMode();
        }
        return Unit.INSTANCE;
    }
}

/*
 * Coroutine body that shows a short toast with the decompression error's message, using the
 * fragment's context. If the fragment is in selection mode, it then leaves that mode.
 */
package app.backup;

import kotlin.Unit;
import android.widget.Toast;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;

public final class DecompressErrorToast extends SuspendLambda implements Function2 {
    public final DownloadFragment activity;
    public final Exception error;

    public DecompressErrorToast(DownloadFragment fragment, Exception error, Continuation continuation) {
        super(continuation);
        this.activity = fragment;
        this.error = error;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // Builds a fresh instance bound to the new continuation, carrying the same fragment and
        // error; the value argument is not used.
        return new DecompressErrorToast(activity, error, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Runs the body at once with Unit and returns Unit; the body contains no suspension point.
        DecompressErrorToast toast = (DecompressErrorToast) create(scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        toast.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the resumed result carries a failure, before any UI is touched.
        ResultKt.throwOnFailure(result);
        DownloadFragment fragment = this.activity;
        // requireContext throws if the fragment is not attached to a context.
        Toast.makeText(fragment.requireContext(), "解压失败: " + error.getMessage(), Toast.LENGTH_SHORT).show();
        if (fragment.selectionMode) {
            fragment.exitSelectionMode();
        }

        return Unit.INSTANCE;
    }
}

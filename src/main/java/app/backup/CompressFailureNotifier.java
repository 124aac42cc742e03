/*
 * Coroutine body that reports a failed compression to the user: it shows a short toast with the
 * exception message on the fragment's context, then leaves the fragment's selection mode if it is
 * on. invoke builds a fresh copy through create for the given continuation and runs it at once
 * with Unit.
 */
package app.backup;

import android.widget.Toast;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.Unit;

public final class CompressFailureNotifier extends SuspendLambda implements Function2 {
    public final DownloadFragment fragment;
    public final Exception exception;

    public CompressFailureNotifier(DownloadFragment downloadFragment, Exception exc, Continuation continuation) {
        super(continuation);
        this.fragment = downloadFragment;
        this.exception = exc;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new CompressFailureNotifier(this.fragment, this.exception, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        CompressFailureNotifier notifier = (CompressFailureNotifier) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        notifier.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the resumed result is a failure, so the toast is never shown for a failed
        // resume.
        ResultKt.throwOnFailure(result);
        // requireContext throws IllegalStateException when the fragment is detached, so this body
        // needs the fragment to still be attached.
        DownloadFragment fragment = this.fragment;
        // The message shows the exception's message, which may print as "null".
        Toast.makeText(fragment.requireContext(), "压缩失败: " + this.exception.getMessage(), Toast.LENGTH_SHORT).show();
        if (fragment.selectionMode) {
            fragment.exitSelectionMode();
        }
        return Unit.INSTANCE;
    }
}

/*
 * Coroutine body that, once run, reloads the fragment's downloaded file list, leaves selection
 * mode and shows a short toast reporting how many items were deleted. The fragment and the count
 * are captured at construction.
 */
package app.backup;

import kotlin.jvm.functions.Function2;

import android.widget.Toast;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import kotlin.Unit;

/**
 * Coroutine that refreshes the fragment and shows how many items were deleted.
 */
public final class DownloadCounter extends SuspendLambda implements Function2 {
    public final DownloadFragment fragment;
    public final int deletedCount;

    public DownloadCounter(DownloadFragment fragment, int deletedCount, Continuation continuation) {
        super(continuation);
        this.fragment = fragment;
        this.deletedCount = deletedCount;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // Each start gets a fresh instance carrying the same fragment and count, bound to the new
        // continuation.
        return new DownloadCounter(fragment, deletedCount, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        DownloadCounter counter = (DownloadCounter) create((CoroutineScope) scope, (Continuation) continuation);
        Unit result = Unit.INSTANCE;
        counter.invokeSuspend(result);
        return result;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the value passed in is a failure result, before any UI is touched.
        ResultKt.throwOnFailure(obj);
        DownloadFragment frag = fragment;
        frag.loadDownloadedFiles();
        frag.exitSelectionMode();
        Toast.makeText(frag.requireContext(), "成功删除 " + deletedCount + " 个项目", Toast.LENGTH_SHORT).show();
        return Unit.INSTANCE;
    }
}

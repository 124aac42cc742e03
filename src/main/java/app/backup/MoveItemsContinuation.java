/*
 * A coroutine body run after a move: it reloads the fragment's file list, leaves selection mode
 * and shows a short toast built from the success and failure counts. invoke copies itself through
 * create, binding the given continuation, and runs invokeSuspend directly. All of that UI work
 * therefore happens synchronously inside invoke.
 */
package app.backup;

import kotlin.jvm.functions.Function2;

import android.widget.Toast;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import kotlin.Unit;

/**
 * Reloads the file list and shows the result of a move operation.
 */
public final class MoveItemsContinuation extends SuspendLambda implements Function2 {
    public final DownloadFragment activity;
    public final int failCount;
    public final int successCount;

    public MoveItemsContinuation(DownloadFragment activity, int failCount, int successCount, Continuation completion) {
        super(completion);
        this.activity = activity;
        this.failCount = failCount;
        this.successCount = successCount;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        int fail = this.failCount;
        int success = this.successCount;
        // The first argument is ignored; the copy keeps the same fragment and counts.
        return new MoveItemsContinuation(activity, fail, success, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        MoveItemsContinuation obj = (MoveItemsContinuation) create((CoroutineScope) p1, (Continuation) p2);
        Unit unit = Unit.INSTANCE;
        obj.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed earlier result is rethrown before any UI work.
        ResultKt.throwOnFailure(result);
        DownloadFragment fragment = this.activity;
        fragment.loadDownloadedFiles();
        fragment.exitSelectionMode();
        String message;
        // There are three messages. No failures shows only the success count, no successes shows a
        // fixed message with no counts, and mixed results show both counts. With both counts at 0,
        // the first branch wins and reports 0 items moved.
        if (failCount == 0) {
            message = "\u6210\u529f\u79fb\u52a8 " + successCount + " \u4e2a\u9879\u76ee";
        } else if (successCount == 0) {
            message = "\u79fb\u52a8\u5931\u8d25";
        } else {
            message = "\u79fb\u52a8\u5b8c\u6210: " + successCount + " \u6210\u529f, " + failCount + " \u5931\u8d25";
        }
        Toast toast = Toast.makeText(fragment.requireContext(), message, Toast.LENGTH_SHORT);
        toast.show();
        return Unit.INSTANCE;
    }
}

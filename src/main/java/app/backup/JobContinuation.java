/*
 * A coroutine block whose only work is to call startDownload on the DownloadManager2 it was built
 * with, passing an empty string. create makes a fresh copy bound to the same host for each run,
 * and invoke builds that copy and runs its body at once.
 */
package app.backup;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class JobContinuation extends SuspendBlock implements Function2<Object, Object, Object> {
    public final DownloadManager2 host;

    public JobContinuation(DownloadManager2 downloadManager, Continuation continuation) {
        super(continuation);
        this.host = downloadManager;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new JobContinuation(this.host, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        Unit unit = Unit.INSTANCE;
        JobContinuation jobContinuation = (JobContinuation) create((CoroutineScope) scope, (Continuation) completion);
        Unit unit2 = Unit.INSTANCE;
        jobContinuation.invokeSuspend(unit);
        return unit2;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the block was resumed with a failed Result, so startDownload is then
        // skipped.
        ResultKt.throwOnFailure(result);
        this.host.startDownload("");
        return Unit.INSTANCE;
    }
}

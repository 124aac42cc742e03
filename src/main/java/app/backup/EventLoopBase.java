/*
 * Base for a coroutine dispatcher that runs queued DispatchedTasks one per call and counts its
 * users to decide when to shut down.
 */
package app.backup;

import kotlin.collections.ArrayDeque;
import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.DefaultExecutor;
import kotlinx.coroutines.DispatchedTask;

public abstract class EventLoopBase extends CoroutineDispatcher {
    public boolean hasRegularUsers;
    public ArrayDeque queue;
    /**
     * Packs two counts into one long: each unconfined use adds 4294967296 (2^32) and each regular
     * use adds 1.
     */
    public long useCount;

    public final void decrementUseCount() {
        // Only the unconfined part is taken off. Example: one unconfined use gives 4294967296, and
        // decrementing returns to 0, which calls shutdown only if a regular user was ever added;
        // nothing in this class clears hasRegularUsers.
        long usages = this.useCount - 4294967296L;
        this.useCount = usages;
        if (usages > 0L) {
            return;
        }
        if (this.hasRegularUsers) {
            shutdown();
        }
    }

    public final void incrementUseCount(boolean unconfined) {
        this.useCount += (unconfined ? 4294967296L : 1L);
        if (!unconfined) {
            this.hasRegularUsers = true;
        }
    }

    public final boolean processNextEvent() {
        ArrayDeque queue = this.queue;
        if (queue == null) {
            return false;
        }
        // Runs at most one task per call; false means there was no queue or nothing pending.
        DispatchedTask task = (DispatchedTask) (queue.isEmpty() ? null : queue.removeFirst());
        if (task == null) {
            return false;
        }
        task.run();
        return true;
    }

    public abstract void shutdown();

    public void scheduleResumeAfterDelay(long timeMillis, CancellableContinuation continuation) {
        DefaultExecutor.INSTANCE.scheduleResumeAfterDelay(timeMillis, continuation);
    }

    public abstract Thread thread();
}

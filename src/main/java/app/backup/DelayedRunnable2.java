/*
 * Delayed task that runs its wrapped runnable when it is due. Its string form appends the
 * runnable's text to the base description.
 */
package app.backup;

public final class DelayedRunnable2 extends DelayedTask {

    public final Runnable task;

    public DelayedRunnable2(long delay, TaskRunnable task) {
        super(delay);
        this.task = task;
    }

    @Override
    public final void run() {
        this.task.run();
    }

    @Override
    public final String toString() {
        return super.toString() + this.task;
    }
}

package app.backup;

import android.view.Choreographer;

/**
 * Runs the wrapped task on the next frame.
 */
public final class PostFrameCallback implements Choreographer.FrameCallback {
    public final Runnable task;

    public PostFrameCallback(Runnable task) {
        this.task = task;
    }

    @Override
    public void doFrame(long frameTimeNanos) {
        task.run();
    }
}

/*
 * Defers the runnable to the next display frame through the calling thread's Choreographer.
 */
package app.backup;

import android.view.Choreographer;

public abstract class ChoreographerUtils {
 public static void postFrame(Runnable runnable) {
        Choreographer.getInstance().postFrameCallback(new PostFrameCallback(runnable));
    }
}

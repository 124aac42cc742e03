/*
 * Singleton adapter around the platform BackEvent. One method constructs an event from touch
 * position, progress and swipe edge, and four accessors read those values back.
 */
package app.backup;

import android.window.BackEvent;
import kotlin.jvm.internal.Intrinsics;

public final class BackEventHelper {
    /**
     * Created once in the static initializer; the class holds no state, so any caller can share
     * this one instance.
     */
    public static final BackEventHelper INSTANCE;

    static {
        BackEventHelper backEventHelper;
        INSTANCE = backEventHelper = new BackEventHelper();
    }

    public final BackEvent createBackEvent(float f, float f2, float f3, int n) {
        return new BackEvent(f, f2, f3, n);
    }

    public final float progressOf(BackEvent backEvent) {
        // Throws a NullPointerException naming backEvent when passed null, before any getter runs;
        // the other three accessors check the same way.
        Intrinsics.checkNotNullParameter((Object)backEvent, "backEvent");
        return backEvent.getProgress();
    }

    public final int swipeEdgeOf(BackEvent backEvent) {
        Intrinsics.checkNotNullParameter((Object)backEvent, "backEvent");
        return backEvent.getSwipeEdge();
    }

    public final float touchXOf(BackEvent backEvent) {
        Intrinsics.checkNotNullParameter((Object)backEvent, "backEvent");
        return backEvent.getTouchX();
    }

    public final float touchYOf(BackEvent backEvent) {
        Intrinsics.checkNotNullParameter((Object)backEvent, "backEvent");
        return backEvent.getTouchY();
    }
}

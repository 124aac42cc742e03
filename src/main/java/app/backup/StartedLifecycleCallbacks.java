/*
 * Forwards activity lifecycle callbacks to a ForegroundLifecycleOwner. Each post-resume calls the
 * owner's onActivityResumed. Each post-start increments the owner's resumedCount and may send
 * ON_START to its registry.
 */
package app.backup;

import android.app.Activity;

public final class StartedLifecycleCallbacks extends LifecycleCallbacksAdapter {

    final ForegroundLifecycleOwner owner;

    public StartedLifecycleCallbacks(ForegroundLifecycleOwner owner) {
        this.owner = owner;
    }

    @Override
    public void onActivityPostResumed(Activity activity) {
        this.owner.onActivityResumed();
    }

    @Override
    public void onActivityPostStarted(Activity activity) {
        ForegroundLifecycleOwner foregroundLifecycleOwner = this.owner;
        foregroundLifecycleOwner.resumedCount++;
        // ON_START fires only when the count reaches 1 while stoppedFirst is set, and the flag is
        // then cleared. For example, 0 to 1 dispatches once, and a second start that makes the
        // count 2 does not.
        if (foregroundLifecycleOwner.resumedCount == 1 && foregroundLifecycleOwner.stoppedFirst) {
            foregroundLifecycleOwner.registry.handleLifecycleEvent(LifecycleEvent.ON_START);
            foregroundLifecycleOwner.stoppedFirst = false;
        }
    }
}

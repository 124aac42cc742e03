/*
 * Tracks whether one observer is active and keeps the LiveData's active-observer count in step,
 * calling the LiveData's active and inactive hooks when that count crosses zero.
 */
package app.backup;

import androidx.lifecycle.LiveData;

public abstract class ObserverWrapper {
    public boolean active;
    public final LiveData liveData;
    public int lastAcceptedVersion = -1;
    public final ResultCallback observer;

    public ObserverWrapper(LiveData liveData, ResultCallback observer) {
        this.liveData = liveData;
        this.observer = observer;
    }

    public boolean dispatchEvent(LifecycleHolder lifecycleOwner) {
        return false;
    }

    public abstract boolean isActiveState();

    public void onActive() {
    }

    public final void setActive(boolean z) {
        if (z == this.active) {
            return;
        }
        this.active = z;
        LiveData liveData = this.liveData;
        int delta = z ? 1 : -1;
        int i = liveData.mActiveCount;
        liveData.mActiveCount = delta + i;
        if (!liveData.mChangingActiveState) {
            // Only the outermost call runs the loop; nested calls from inside the hooks just
            // change the count, and the loop rereads it.
            liveData.mChangingActiveState = true;
            // Loop until the active count has settled
            try {
                while (true) {
                    int i2 = liveData.mActiveCount;
                    if (i == i2) {
                        break;
                    }
                    // Example: the count goes from 0 to 1, so onActive runs, then the next pass
                    // sees 1 again and stops; the finally block clears the flag even if a hook
                    // throws.
                    boolean needToCallActive = i == 0 && i2 > 0;
                    boolean needToCallInactive = i > 0 && i2 == 0;
                    i = i2;
                    if (needToCallActive) {
                        liveData.onActive();
                    } else if (needToCallInactive) {
                        liveData.onInactive();
                    }
                }
            } finally {
                liveData.mChangingActiveState = false;
            }
        }
        // A newly active observer gets the current value dispatched to it.
        if (this.active) {
            liveData.dispatchingValue(this);
        }
    }
}

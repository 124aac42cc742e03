package app.backup;

import androidx.lifecycle.ReportFragment;

/**
 * ProcessLifecycleOwner's initialization listener as ForegroundLifecycleOwner keeps it: ReportFragment
 * tells it when an activity starts or resumes before the lifecycle callbacks are registered. flag is
 * kept as the owner passes it (false); the listener does not read it.
 */
public final class ActivityCallbackDispatcherKt implements ReportFragment.ActivityInitializationListener {
    public final ForegroundLifecycleOwner owner;
    public final boolean flag;
    /** The started step is StartedLifecycleCallbacks', which ignores its activity argument. */
    public final StartedLifecycleCallbacks started;

    public ActivityCallbackDispatcherKt(ForegroundLifecycleOwner owner, boolean flag) {
        this.owner = owner;
        this.flag = flag;
        this.started = new StartedLifecycleCallbacks(owner);
    }

    @Override
    public void onCreate() {
    }

    @Override
    public void onStart() {
        started.onActivityPostStarted(null);
    }

    @Override
    public void onResume() {
        owner.onActivityResumed();
    }
}

package app.backup;

import android.app.Activity;

/**
 * The owner of a dialog whose button closes its screen (DialogClickListener4 kind 0): the activity
 * that button finishes.
 */
public final class ActivityDialogHost {
    public final Activity activity;

    /**
     * The activity is held for as long as this host lives.
     */
    public ActivityDialogHost(Activity activity) {
        this.activity = activity;
    }
}

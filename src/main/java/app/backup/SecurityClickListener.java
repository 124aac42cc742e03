package app.backup;

import android.view.View;

import com.tellalor.digitStorageAndroid.SecurityActivity;

/**
 * The security screen's rows, by kind: 0 back, 1 change the device super password, 2 admin
 * recovery; the last two start SecurityActionTask's flows.
 */
public final class SecurityClickListener implements View.OnClickListener {
    public final SecurityActivity activity;
    public final int kind;

    public SecurityClickListener(SecurityActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                // Finishing is the whole of "back"; nothing is saved first.
                activity.finish();
                return;
            case 1:
                // Row kind 1 starts task flow 0, so the row kinds and the task's flow numbers
                // differ by one.
                new SecurityActionTask(activity, 0).getValue();
                return;
            default:
                // Every kind other than 0 and 1 lands here, so an unknown kind starts admin
                // recovery.
                new SecurityActionTask(activity, 1).getValue();
        }
    }
}

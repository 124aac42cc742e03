package app.backup;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * A dialog button that closes its activity: the exit of the main screen (kind 1) and of the photo
 * scan (kinds 2 and 3) all finish it the same way.
 */
public final class FinishActivityClickListener implements DialogInterface.OnClickListener {
    public final Activity activity;
    public final int kind;

    public FinishActivityClickListener(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Dismissed first, so the dialog's window does not outlive the finishing activity.
        dialog.dismiss();
        activity.finish();
    }
}

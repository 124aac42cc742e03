package app.backup;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * A dialog button that closes its screen (both kinds: the styled and the plain dialog's button).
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
        activity.finish();
    }
}

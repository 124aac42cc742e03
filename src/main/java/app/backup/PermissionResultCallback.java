package app.backup;

import android.view.View;

import androidx.activity.OnBackPressedCallback;

import com.tellalor.digitStorageAndroid.PhotoScanActivity;
import com.tellalor.digitStorageAndroid.R;

import kotlin.Unit;

/**
 * Back on the scan screen: while scanning it asks before leaving; afterwards it leaves as the
 * finish button does, handing the scan result back.
 */
public final class PermissionResultCallback extends OnBackPressedCallback {
    public final PhotoScanActivity activity;
    public final int kind;

    public PermissionResultCallback(PhotoScanActivity activity, int kind) {
        // Enabled from the start, so it takes back presses as soon as it is registered.
        super(true);
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void handleOnBackPressed() {
        // A visible scanning layout means a scan is running, and leaving then needs confirming.
        if (activity.binding.layoutScanning.getVisibility() == View.VISIBLE) {
            DialogUtils.showConfirm(activity, activity.getString(R.string.dialog_message_confirm_exit_scan),
                    activity.getString(R.string.dialog_title_confirm_exit), activity.getString(R.string.confirm),
                    () -> {
                        // Only the confirm button leaves; cancel passes null and keeps the scan
                        // going.
                        activity.finish();
                        return Unit.INSTANCE;
                    }, activity.getString(R.string.cancel), null, true);
        } else {
            // This goes through the finish button's click, so leaving by back and by the button
            // take the same path.
            activity.binding.btnFinish.performClick();
        }
    }
}

package app.backup;

import android.view.View;
import android.widget.TextView;

import com.tellalor.digitStorageAndroid.PhotoScanActivity;
import com.tellalor.digitStorageAndroid.R;

/**
 * Tells the user the scan failed; its only button closes the scan screen.
 */
public final class ErrorRunnable implements Runnable {
    public final PhotoScanActivity activity;
    public final String message;

    public ErrorRunnable(PhotoScanActivity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        AlertDialogBuilder builder = new AlertDialogBuilder(activity, R.style.AlertHomeLevel);
        builder.setTitle(activity.getString(R.string.dialog_title_scan_failed));
        try {
            // Inflated with no parent; the dialog attaches it through setView.
            View content = activity.getLayoutInflater().inflate(R.layout.dialog_common_content, null);
            ((TextView) content.findViewById(R.id.tv_dialog_content)).setText(message);
            builder.setView(content);
        } catch (Exception e) {
            // Without the styled layout the message goes in a plain dialog
            builder.setMessage(message);
        }
        builder.setPositiveButton(activity.getString(R.string.button_ok), new FinishActivityClickListener(activity, 0));
        // Not cancelable, so the OK button, which finishes the activity, is the only way out.
        builder.setCancelable(false);
        builder.show();
    }
}

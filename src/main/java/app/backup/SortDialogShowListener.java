package app.backup;

import android.content.DialogInterface;
import android.view.ViewGroup;
import android.view.Window;

import androidx.appcompat.app.AlertDialog;

/**
 * Sizes the sort dialog once it is shown, when its window exists: 75% of the screen width, as the
 * page's action sheet.
 */
public final class SortDialogShowListener implements DialogInterface.OnShowListener {
    public final AlertDialog dialog;
    public final DownloadFragment fragment;

    public SortDialogShowListener(AlertDialog dialog, DownloadFragment fragment) {
        this.dialog = dialog;
        this.fragment = fragment;
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        // getWindow can return null; the size is applied on show, once the window exists.
        Window window = this.dialog.getWindow();
        if (window != null) {
            // Example: a 1080-pixel-wide screen gives an 810-pixel dialog; the cast drops any
            // fraction.
            int width = (int) (this.fragment.getResources().getDisplayMetrics().widthPixels * 0.75);
            window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}

package app.backup;

import android.app.Dialog;
import android.content.DialogInterface;

public final class DialogDismissListener implements DialogInterface.OnDismissListener {
    public final AppDialogFragment fragment;

    public DialogDismissListener(AppDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        // The fragment's dialog may already be cleared when the dismiss arrives; the callback is
        // forwarded only while it is still set.
        Dialog dialog = this.fragment.dialog;
        if (dialog != null) {
            this.fragment.onDismiss(dialog);
        }
    }
}

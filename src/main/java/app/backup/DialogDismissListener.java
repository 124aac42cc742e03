/*
 * Forwards a dialog dismissal to the owning DialogFragment's onDismiss, passing the fragment's
 * current dialog rather than the interface it received; if the fragment has no dialog at that
 * moment, the event is dropped.
 */
package app.backup;

import android.app.Dialog;
import android.content.DialogInterface;
import androidx.fragment.app.DialogFragment;

public final class DialogDismissListener implements DialogInterface.OnDismissListener {
    public final DialogFragment fragment;

    public DialogDismissListener(DialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        Dialog dialog = this.fragment.getDialog();
        if (dialog != null) {
            this.fragment.onDismiss(dialog);
        }
    }
}

package app.backup;

import android.content.DialogInterface;

/**
 * Dismisses the dialog and then resumes the waiting result with null, whichever button was
 * pressed.
 */
public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final PendingResult callback;

    public DialogClickListener(PendingResultImpl pendingResult) {
        this.callback = pendingResult;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // The resume value is always null, so the waiting side cannot tell which button was
        // pressed.
        this.callback.resume(null);
    }
}

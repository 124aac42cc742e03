package app.backup;

import android.content.DialogInterface;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CancellableContinuation;

/**
 * Dismisses the dialog and then resumes the waiting result with null, whichever button was
 * pressed.
 */
public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final Continuation callback;

    public DialogClickListener(CancellableContinuation pendingResult) {
        this.callback = pendingResult;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // The resume value is always null, so the waiting side cannot tell which button was
        // pressed (resumeWith is resume's Java form: a successful Result is its bare value).
        this.callback.resumeWith(null);
    }
}

package app.backup;

import android.content.DialogInterface;

/**
 * What an AlertDialogBuilder shows, set field by field and applied when the dialog is created,
 * as appcompat's own AlertParams are.
 */
public final class DialogParams {
    public CharSequence title;
    public CharSequence message;
    public CharSequence positiveText;
    public DialogInterface.OnClickListener positiveListener;
    public CharSequence negativeText;
    public DialogInterface.OnClickListener negativeListener;
    /**
     * The dialog can be closed by back or an outside tap unless a caller sets this to false.
     */
    public boolean cancelable = true;
    public DialogInterface.OnDismissListener onDismissListener;
}

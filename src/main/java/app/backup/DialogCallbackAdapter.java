package app.backup;

import android.content.DialogInterface;

/**
 * A dialog button that runs an action: kind 2 is the positive button, 3 the negative one. Either
 * action may be missing, and then the button only closes the dialog.
 */
public final class DialogCallbackAdapter implements DialogInterface.OnClickListener {
    public final BackInvokedAction action;
    public final int kind;

    public DialogCallbackAdapter(BackInvokedAction action, int kind) {
        this.action = action;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (action != null) {
            action.getValue();
        }
    }
}

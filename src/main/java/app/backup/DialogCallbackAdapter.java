package app.backup;

import android.content.DialogInterface;

import kotlin.jvm.functions.Function0;

/**
 * A dialog button that runs its action; kind tells the buttons apart (0 and 2 positive, 1 and 3
 * negative). The action may be missing, and then the button only closes the dialog.
 */
public final class DialogCallbackAdapter implements DialogInterface.OnClickListener {
    public final Function0 action;
    public final int kind;

    public DialogCallbackAdapter(Function0 action, int kind) {
        this.action = action;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The same action runs whatever kind or which is.
        if (action != null) {
            action.invoke();
        }
    }
}

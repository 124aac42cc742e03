package app.backup;

import android.app.Dialog;

import kotlin.Unit;

/**
 * Closes the dialog that shows an action list once one of its rows has been chosen; every kind
 * dismisses.
 */
public final class DialogAction implements BackInvokedAction {
    public final int kind;
    public final Dialog dialog;

    public DialogAction(int kind, Dialog dialog) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public Object getValue() {
        // Dismisses on every call, whatever kind is. The Unit result matches a Kotlin function
        // that returns Unit.
        this.dialog.dismiss();
        return Unit.INSTANCE;
    }
}

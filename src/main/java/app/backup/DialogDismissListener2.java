package app.backup;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

/**
 * A dialog's own close button (the device dialog's cancel): dismisses the dialog.
 */
public final class DialogDismissListener2 implements View.OnClickListener {
    public final AlertDialog dialog;
    public final int kind;

    public DialogDismissListener2(AlertDialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // Every kind only dismisses. Dismissing a dialog that is already closed has no effect.
        dialog.dismiss();
    }
}

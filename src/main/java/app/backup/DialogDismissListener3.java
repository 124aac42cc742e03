/*
 * Click listener that dismisses the dialog it was built with.
 */
package app.backup;

import android.app.Dialog;
import android.view.View;
import kotlin.jvm.internal.Intrinsics;

public final class DialogDismissListener3 implements View.OnClickListener {
    public final int kind;

    public final Dialog dialog;

    public DialogDismissListener3(Dialog dialog, int kind) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // Both branches do the same thing, so any kind value gives the same dismissal as kind 0.
        switch (this.kind) {
            case 0:
                Dialog dialog = this.dialog;
                // Intrinsics throws here if the captured dialog is null, before dismiss is
                // reached.
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                dialog.dismiss();
                return;
            default:
                Dialog dialog2 = this.dialog;
                Intrinsics.checkNotNullParameter(dialog2, "$dialog");
                dialog2.dismiss();
                return;
        }
    }
}

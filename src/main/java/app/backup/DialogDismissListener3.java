package app.backup;

import android.view.View;
import kotlin.jvm.internal.Intrinsics;

/**
 * Both kinds dismiss the dialog.
 */
public final class DialogDismissListener3 implements View.OnClickListener {
    public final int kind;

    public final DialogBase dialog;

    public DialogDismissListener3(DialogBase dialog, int kind) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                // The dialog must be a HostActivity2, or this cast throws ClassCastException.
                HostActivity2 dialog = (HostActivity2) this.dialog;
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                dialog.dismiss();
                return;
            default:
                HostActivity2 dialog2 = (HostActivity2) this.dialog;
                Intrinsics.checkNotNullParameter(dialog2, "$dialog");
                dialog2.dismiss();
                return;
        }
    }
}

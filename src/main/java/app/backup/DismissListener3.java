package app.backup;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;

/**
 * Runs however a dialog closes (button, back or outside tap): hides the soft keyboard its input
 * fields may have left open. kind tells the dialogs apart (1: the splash screen's exit question,
 * 0: the device password dialog); all act alike.
 */
public final class DismissListener3 implements DialogInterface.OnDismissListener {
    public final int kind;

    public DismissListener3() {
        this(0);
    }

    public DismissListener3(int kind) {
        this.kind = kind;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // A DialogInterface that is not a Dialog has no window, so nothing is hidden.
        Window window = dialog instanceof Dialog ? ((Dialog) dialog).getWindow() : null;
        // The keyboard is hidden through the focused view; with nothing focused there is no
        // keyboard to hide.
        View focus = window != null ? window.getCurrentFocus() : null;
        if (focus != null) {
            InputMethodManager imm = (InputMethodManager) focus.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                // Flags 0: the keyboard is hidden whether it was opened implicitly or explicitly.
                imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
            }
        }
    }
}

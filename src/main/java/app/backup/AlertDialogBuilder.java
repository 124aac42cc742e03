package app.backup;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

/**
 * appcompat's AlertDialog.Builder, with its parameters also open as the fields of params; those
 * that are set are applied in create(), so show() applies them too.
 */
public class AlertDialogBuilder extends AlertDialog.Builder {
    public final DialogParams params = new DialogParams();

    public AlertDialogBuilder(Context context) {
        super(context);
    }

    /** themeResId 0 takes the theme's alertDialogTheme. */
    public AlertDialogBuilder(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public AlertDialog.Builder setCancelable(boolean cancelable) {
        // Recorded in params as well, because create() sets cancelable again from params.
        params.cancelable = cancelable;
        return super.setCancelable(cancelable);
    }

    @Override
    public AlertDialog create() {
        // Fields left null are skipped, so values set through the builder's own setters stay in
        // place.
        if (params.title != null) {
            setTitle(params.title);
        }
        if (params.message != null) {
            setMessage(params.message);
        }
        if (params.positiveText != null) {
            // A null listener is allowed, and the button then only dismisses the dialog.
            setPositiveButton(params.positiveText, params.positiveListener);
        }
        if (params.negativeText != null) {
            setNegativeButton(params.negativeText, params.negativeListener);
        }
        if (params.onDismissListener != null) {
            setOnDismissListener(params.onDismissListener);
        }
        // Unlike the fields above, cancelable has no unset state and is always applied.
        setCancelable(params.cancelable);
        return super.create();
    }
}

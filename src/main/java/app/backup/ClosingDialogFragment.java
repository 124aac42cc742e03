package app.backup;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelStore;

/**
 * A dialog fragment whose button closes its screen too (DialogClickListener4 kind 2): what it keeps
 * is dropped, the dialog dismissed, then its activity finished.
 */
public class ClosingDialogFragment extends DialogFragment {

    // What the dialog keeps for its screen: its view models
    public ViewModelStore getController() {
        return getViewModelStore();
    }

    // The fragment library's dismiss as the click handler calls it (allowStateLoss, fromOnDismiss)
    public void dismissInternal(boolean allowStateLoss, boolean fromOnDismiss) {
        // Allowing state loss lets the dismiss go through after state is saved, where dismiss()
        // would throw.
        if (allowStateLoss) {
            dismissAllowingStateLoss();
        } else {
            dismiss();
        }
    }
}

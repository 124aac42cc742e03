/*
 * Reacts to an AutoCompleteTextView popup closing by marking its TapGestureController as
 * dismissed, recording the wall-clock time in milliseconds and clearing the controller's
 * popup-showing state.
 */
package app.backup;

import android.widget.AutoCompleteTextView;

public final class DismissListener implements AutoCompleteTextView.OnDismissListener {
    public final TapGestureController owner;

    public DismissListener(TapGestureController tapGestureController) {
        this.owner = tapGestureController;
    }

    @Override
    public final void onDismiss() {
        TapGestureController tapGestureController = this.owner;
        tapGestureController.dismissed = true;
        tapGestureController.dismissedAt = System.currentTimeMillis();
        tapGestureController.setPopupShowing(false);
    }
}

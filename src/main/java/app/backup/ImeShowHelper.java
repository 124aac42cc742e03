/*
 * Shows the soft keyboard through a WindowInsetsController. It prefers the stored controller, then
 * the view's own, and falls back to the superclass's showInput when neither exists.
 */
package app.backup;

import android.os.Build;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.view.inputmethod.InputMethodManager;

public final class ImeShowHelper extends GestureHolder {
    public View view;
    public WindowInsetsController insetsController;

    public ImeShowHelper(Object source, boolean flag) {
        super(source, flag);
    }

    @Override
    public final void showInput() {
        View view = this.view;
        if (view != null && Build.VERSION.SDK_INT < 33) {
            ((InputMethodManager) view.getContext().getSystemService("input_method")).isActive();
        }

        // The stored controller wins; only when it is null is one taken from the view, and a null
        // view leaves it null.
        WindowInsetsController controller = this.insetsController;
        if (controller == null) {
            if (view != null) {
                controller = view.getWindowInsetsController();
            } else {
                controller = null;
            }
        }

        if (controller != null) {
            // WindowInsets.Type.ime() selects the input-method insets, so this asks the system to
            // show the keyboard.
            controller.show(WindowInsets.Type.ime());
        } else {
            super.showInput();
        }
    }
}

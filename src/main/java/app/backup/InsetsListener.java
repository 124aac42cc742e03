/*
 * Wraps the view's inset dispatch: converts platform insets to the app's type, lets the callback
 * apply them, and converts the result back.
 */
package app.backup;

import android.os.Build;
import android.view.View;
import android.view.WindowInsets;

import java.util.WeakHashMap;

public final class InsetsListener implements View.OnApplyWindowInsetsListener {
    public final View view;
    public final InsetsCallback callback;
    public SlotFactory lastInsets;

    public InsetsListener(View view, InsetsCallback callback) {
        this.view = view;
        this.callback = callback;
        this.lastInsets = null;
    }

    @Override
    public WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
        SlotFactory compatInsets = SlotFactory.fromWindowInsets(v, insets);
        int i = Build.VERSION.SDK_INT;
        // Below API 30 the compat animation callback fires first, and insets equal to the last
        // ones go to the callback without being stored or triggering a new request.
        if (i < 30) {
            InsetsAnimationHelper.dispatchCompatCallback(insets, this.view);
            if (compatInsets.equals(this.lastInsets)) {
                return this.callback.onApplyInsets(v, compatInsets).toWindowInsets();
            }
        }
        this.lastInsets = compatInsets;
        SlotFactory appliedInsets = this.callback.onApplyInsets(v, compatInsets);
        if (i >= 30) {
            return appliedInsets.toWindowInsets();
        }
        WeakHashMap weakHashMap = ViewCompatHelper.viewHelpers;
        // New insets below API 30 ask the view to apply insets again after the callback has run.
        ViewApiHelper.requestApplyInsets(v);
        return appliedInsets.toWindowInsets();
    }
}

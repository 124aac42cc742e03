package app.backup;

import android.view.View;

/**
 * View ids made at run time: the platform's generator, which never hands out an id aapt gave.
 */
public final class ViewIdCompat {
    public static int generateViewId() {
        return View.generateViewId();
    }

    private ViewIdCompat() {
    }
}

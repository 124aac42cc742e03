package app.backup;

import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * A view's background as core's ViewCompat.setBackground sets it.
 */
public final class ViewBackgroundCompat {
    public static void setBackground(View view, Drawable background) {
        view.setBackground(background);
    }

    private ViewBackgroundCompat() {
    }
}

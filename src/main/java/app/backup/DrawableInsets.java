/*
 * Static helper returning the optical insets a given Drawable reports.
 */
package app.backup;

import android.graphics.Insets;
import android.graphics.drawable.Drawable;

public abstract class DrawableInsets {
    public static Insets opticalInsetsOf(Drawable drawable) {
        return drawable.getOpticalInsets();
    }
}

/*
 * Static helpers that compute shadow offsets from a base value f and an extra amount f2.
 */
package app.backup;

import android.graphics.drawable.Drawable;

public abstract class ShadowDrawable
extends Drawable {
    public static final double COS_45 = Math.cos(Math.toRadians(45.0));

    public static float offsetForShadow(float f, float f2, boolean bl) {
        if (bl) {
            // Adds f2 times one minus cos 45°, about 0.293; for example f 4 and f2 10 give about
            // 6.93.
            return (float)((double)f2 * (1.0 - COS_45) + (double)f);
        }
        return f;
    }

    public static float scaledOffsetForShadow(float f, float f2, boolean bl) {
        if (bl) {
            // Same, but f is first scaled by 1.5, so 4 and 10 give about 8.93.
            return (float)((1.0 - COS_45) * f2 + f * 1.5f);
        }
        return f * 1.5f;
    }
}

/*
 * Ease-out curve (x−1)^5+1 mapping 0 to 0 and 1 to 1. It rises fast then flattens: 0.5 gives
 * 0.96875.
 */
package app.backup;

import android.view.animation.Interpolator;

public final class OutQuintInterpolator implements Interpolator {

    public final int mode;

    public OutQuintInterpolator(int mode) {
        this.mode = mode;
    }

    @Override
    public final float getInterpolation(float x) {
        switch (mode) {
            case 0: {
                float f2 = x - 1.0F;
                return f2 * f2 * f2 * f2 * f2 + 1.0F;
            }
            default: {
                float f3 = x - 1.0F;
                return f3 * f3 * f3 * f3 * f3 + 1.0F;
            }
        }
    }

}

/*
 * Static helper that sets an ObjectAnimator's auto-cancel flag by calling it directly.
 */
package app.backup;

import android.animation.ObjectAnimator;

public abstract class AnimatorCompat {
    public static void setAutoCancel(ObjectAnimator objectAnimator, boolean autoCancel) {
        objectAnimator.setAutoCancel(autoCancel);
    }
}

/*
 * Static helper that attaches a value-animator update listener to a view property animator and
 * returns the animator for chaining.
 */
package app.backup;

import android.animation.ValueAnimator;
import android.view.ViewPropertyAnimator;

public abstract class AnimatorUtils {
   public static ViewPropertyAnimator setUpdateListener(ViewPropertyAnimator animator, ValueAnimator.AnimatorUpdateListener listener) {
      return animator.setUpdateListener(listener);
   }
}

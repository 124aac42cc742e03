/*
 * Animator listener whose mode picks one transition: mode 0 marks the owner's target as animating
 * when the animation starts, and mode 1 clears that mark when it ends.
 */
package app.backup;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class AnimationStateListener extends AnimatorListenerAdapter {
    public final int mode;
    public final AnimatedComponent owner;

    public AnimationStateListener(AnimatedComponent component, int i) {
        super();
        this.mode = i;
        this.owner = component;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // Only mode 1 reacts to the end; mode 0 and any other value fall back to the adapter's
        // empty default.
        switch (this.mode) {
            case 1:
                this.owner.target.setAnimating(false);
                return;
            default:
                super.onAnimationEnd(animator);
                return;
        }
    }

    @Override
    public void onAnimationStart(Animator animator) {
        switch (this.mode) {
            case 0:
                this.owner.target.setAnimating(true);
                return;
            default:
                super.onAnimationStart(animator);
                return;
        }
    }
}

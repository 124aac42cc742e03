/*
 * Routes ValueAnimator updates to one of three targets, chosen by kind. Kind 0 sets the alpha of
 * an end icon view to the animated fraction. Kind 1 sets a drawable's alpha on the 0–255 scale and
 * records the fraction. Any other kind invalidates the parent of a window's content view.
 */
package app.backup;

import android.animation.ValueAnimator;
import android.view.View;

public final class AnimationUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final int kind;
    public final Object target;

    public AnimationUpdateListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * The view argument is not stored, and kind 2 sends every update to the default branch.
     */
    public AnimationUpdateListener(AnimationHolder popupController, View view) {
        this.kind = 2;
        this.target = popupController;
    }


    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        switch (this.kind) {
            case 0:
                ExposedDropdownMenuDelegate exposedDropdownMenuDelegate = (ExposedDropdownMenuDelegate) this.target;
                exposedDropdownMenuDelegate.getClass();
                // The animator must produce Float values, or this cast throws ClassCastException.
                float animatedValue2 = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                exposedDropdownMenuDelegate.endIconView.setAlpha(animatedValue2);
                return;
            case 1:
                AnimatedDrawable animatedDrawable = (AnimatedDrawable) this.target;
                animatedDrawable.getClass();
                float animatedValue = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                // The fraction is scaled to 0–255 and truncated; for example, 0.5 gives 127.
                animatedDrawable.alphaTarget.setAlpha((int) (255.0f * animatedValue));
                animatedDrawable.animatedFraction = animatedValue;
                return;

            default:
                AnimationHolder animationHolder = (AnimationHolder) this.target;
                ((View) ((WindowDecorMarker) animationHolder.host).contentView.getParent()).invalidate();
                return;
        }
    }
}

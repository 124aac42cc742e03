/*
 * Animator listener whose mode is fixed by the constructor used. In view mode it gives an attached
 * view that has no layer a hardware layer at start, restores alpha 1 at the end, and removes the
 * layer only if it added one. In scrollbar mode it records cancellations and, after an end that
 * was not cancelled, updates the controller from the final value of its show-hide animator.
 */
package app.backup;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import java.util.WeakHashMap;

public final class LayerAnimatorListener extends AnimatorListenerAdapter {
    // 0: fades a view in, 1: drives a scrollbar controller
    public final int mode;
    public final Object target;
    // In view mode this records that a hardware layer was enabled; in controller mode, that the animation was cancelled.
    public boolean cancelled = false;

    public LayerAnimatorListener(View view) {
        this.mode = 0;
        this.target = view;
    }

    public LayerAnimatorListener(ScrollbarController controller) {
        this.mode = 1;
        this.target = controller;
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        switch (this.mode) {
            case 1:
                this.cancelled = true;
                return;
            default:
                super.onAnimationCancel(animator);
                return;
        }
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        switch (this.mode) {
            case 0: {
                View view = (View) this.target;
                ViewCompatImpl.impl.setAlpha(view, 1.0f);
                // Only a layer this listener enabled is removed; a view that already had a layer
                // keeps it.
                if (this.cancelled) {
                    view.setLayerType(0, null);
                }
                return;
            }
            default:
                // A cancelled run still reaches onAnimationEnd; here the flag is cleared and the
                // controller is left untouched, so the next run starts clean.
                if (this.cancelled) {
                    this.cancelled = false;
                } else {
                    ScrollbarController controller = (ScrollbarController) this.target;
                    // A final value of exactly 0.0f sets animationState 0 and calls setState(0);
                    // any other value, such as 1.0f, sets 2 and redraws the host view.
                    if (((Float) controller.showHideAnimator.getAnimatedValue()).floatValue() == 0.0f) {
                        controller.animationState = 0;
                        controller.setState(0);
                    } else {
                        controller.animationState = 2;
                        controller.hostView.invalidate();
                    }
                }
                return;
        }
    }

    @Override
    public void onAnimationStart(Animator animator) {
        switch (this.mode) {
            case 0: {
                View view = (View) this.target;
                WeakHashMap weakHashMap = ViewTagHolder.tagMap;
                // Layer types 0 and 2 are View.LAYER_TYPE_NONE and LAYER_TYPE_HARDWARE; the layer
                // is added only when the view is attached and has none.
                if (ViewStateCompat.isAttachedToWindow(view) && view.getLayerType() == 0) {
                    this.cancelled = true;
                    view.setLayerType(2, null);
                }
                return;
            }
            default:
                super.onAnimationStart(animator);
                return;
        }
    }
}

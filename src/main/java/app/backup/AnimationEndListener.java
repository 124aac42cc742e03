/*
 * Listens to a view animation and, when it ends, posts an EndRunnable carrying the controller, the
 * view and the animation info onto the controller's container, so the end work runs later from the
 * view's message queue. The start and end callbacks touch the operation only under a verbose-level
 * "FragmentManager" log check. A repeat does nothing beyond the null check on its argument.
 */
package app.backup;

import android.util.Log;
import android.view.View;
import android.view.animation.Animation;

import java.util.Objects;
import kotlin.jvm.internal.Intrinsics;

public final class AnimationEndListener implements Animation.AnimationListener {
    public final EffectOperation operation;
    public final EffectsController controller;
    public final View view;
    public final AnimationInfo animationInfo;

    public AnimationEndListener(AnimationInfo animationInfo, EffectsController controller, EffectOperation operation, View view) {
        this.operation = operation;
        this.controller = controller;
        this.view = view;
        this.animationInfo = animationInfo;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        Intrinsics.checkNotNullParameter(animation, "animation");
        EffectsController controller = this.controller;
        // Posting rather than running inline keeps the end work out of the animation callback
        // itself.
        controller.container.post(new EndRunnable(controller, view, animationInfo));
        if (Log.isLoggable("FragmentManager", 2)) {
            Objects.toString(operation);
        }
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
        Intrinsics.checkNotNullParameter(animation, "animation");
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        Intrinsics.checkNotNullParameter(animation, "animation");
        if (Log.isLoggable("FragmentManager", 2)) {
            Objects.toString(operation);
        }
    }
}

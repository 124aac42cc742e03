/*
 * Runs one of two deferred steps on a shared ActivityDelegate. Action 0 applies the window
 * features queued in the delegate's pendingFeatures bit mask and then resets that mask. Any other
 * action shows the delegate's popup window at its parent view and either fades the parent in or
 * makes it visible at once.
 */
package app.backup;

import android.view.View;
import android.view.ViewGroup;

import java.util.WeakHashMap;

public final class DelegateTask implements Runnable {

    public final int action;
    public final ActivityDelegate delegate;

    public DelegateTask(ActivityDelegate delegate, int action) {
        this.action = action;
        this.delegate = delegate;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0:
                // Bit 0x1 maps to feature 0 and bit 0x1000 to feature 108; for example, a mask of
                // 0x1001 applies 0 and then 108, and any other set bits are dropped when the mask
                // is cleared.
                if ((delegate.pendingFeatures & 1) != 0) {
                    delegate.applyFeature(0);
                }

                if ((delegate.pendingFeatures & 0x1000) != 0) {
                    delegate.applyFeature(108);
                }

                // Resetting the flag and the mask after applying them keeps the same bits from
                // being applied again on a later pass.
                delegate.pendingWindowUpdate = false;
                delegate.pendingFeatures = 0;
                break;
            default:
                // The popup is shown before any animation starts, so the fade acts on a view that
                // is already attached.
                delegate.popupWindow.showAtLocation(delegate.parentView, 55, 0, 0);

                PropertyAnimation currentAnimation = delegate.currentAnimation;
                if (currentAnimation != null) {
                    // Cancels any animation still running, so two animations do not compete over
                    // the view's alpha.
                    currentAnimation.cancel();
                }

                // fade in only when the decor group has already been laid out
                boolean animate = false;
                if (delegate.animationEnabled) {
                    ViewGroup decorGroup = delegate.decorGroup;
                    if (decorGroup != null) {
                        WeakHashMap animatorMap = ViewCompatHelper.animatorMap;
                        animate = ViewLayoutCompat.isLaidOut(decorGroup);
                    }
                }

                if (animate) {
                    // The view starts fully transparent and is animated to full opacity; the
                    // listener is given this task.
                    delegate.parentView.setAlpha(0.0f);
                    PropertyAnimation animation = ViewCompatHelper.getViewHelper(delegate.parentView);
                    animation.alpha(1.0f);
                    delegate.currentAnimation = animation;
                    animation.setListener(new ShowAnimationListener(0, this));
                } else {
                    // With no animation, the view is made opaque and visible at once.
                    delegate.parentView.setAlpha(1.0f);
                    delegate.parentView.setVisibility(View.VISIBLE);
                }
                break;
        }
    }
}

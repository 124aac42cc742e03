/*
 * Drives animated moves of a PDFView. Each animate call first stops whatever was running, then
 * starts a 400 ms decelerating ValueAnimator whose listener receives every frame and the end
 * event. stopAnimation is the shared reset: it cancels the animator and forces the OverScroller to
 * finish, so at most one animator from this class runs at a time.
 */
package app.backup;

import android.animation.ValueAnimator;
import android.view.animation.DecelerateInterpolator;
import android.widget.OverScroller;

import com.github.barteksc.pdfviewer.PDFView;

public final class PdfScrollController {
    public ValueAnimator animator;
    public boolean animationActive = false;
    public OverScroller scroller;
    public boolean scrollActive;
    public PDFView pdfView;

    public final void animateHorizontal(float f, float f2) {
        stopAnimation();
        this.animator = ValueAnimator.ofFloat(f, f2);
        // Mode 0 is passed here and mode 1 in animateVertical; the same object serves as both the
        // update listener and the lifecycle listener.
        AnimationListener animationListener = new AnimationListener(this, 0);
        this.animator.setInterpolator(new DecelerateInterpolator());
        this.animator.addUpdateListener(animationListener);
        this.animator.addListener(animationListener);
        this.animator.setDuration(400L);
        this.animator.start();
    }

    public final void animateVertical(float f, float f2) {
        stopAnimation();
        this.animator = ValueAnimator.ofFloat(f, f2);
        AnimationListener animationListener = new AnimationListener(this, 1);
        this.animator.setInterpolator(new DecelerateInterpolator());
        this.animator.addUpdateListener(animationListener);
        this.animator.addListener(animationListener);
        this.animator.setDuration(400L);
        this.animator.start();
    }

    public final void animateZoom(float f, float f2, float f3, float f4) {
        stopAnimation();
        ValueAnimator ofFloat = ValueAnimator.ofFloat(f3, f4);
        this.animator = ofFloat;
        ofFloat.setInterpolator(new DecelerateInterpolator());
        // The first two arguments go to the listener, while the animator itself runs from the
        // third argument to the fourth, for example from 1.0 to 2.5.
        ZoomAnimationListener zoomAnimationListener = new ZoomAnimationListener(this, f, f2);
        this.animator.addUpdateListener(zoomAnimationListener);
        this.animator.addListener(zoomAnimationListener);
        this.animator.setDuration(400L);
        this.animator.start();
    }

    public final void hideHandleDelayed() {
        PDFView pDFView = this.pdfView;
        if (pDFView.getScrollHandle() != null) {
            PageIndicatorView pageIndicatorView = (PageIndicatorView) pDFView.getScrollHandle();
            // The cast requires the scroll handle to be a PageIndicatorView; its hide task runs
            // one second later.
            pageIndicatorView.handler.postDelayed(pageIndicatorView.hideRunnable, 1000L);
        }
    }

    public final void stopAnimation() {
        ValueAnimator valueAnimator = this.animator;
        if (valueAnimator != null) {
            // cancel notifies the old listener of the cancellation and the end before the field is
            // cleared.
            valueAnimator.cancel();
            this.animator = null;
        }
        this.animationActive = false;
        // scroller must already be set, because every animate call reaches this line.
        this.scroller.forceFinished(true);
    }
}

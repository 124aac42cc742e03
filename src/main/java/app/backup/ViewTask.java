/*
 * Runnable with three jobs picked by mode: stepping a header fling, running a Callable and posting
 * its result to a Handler, or dispatching an insets-animation start and then starting a
 * ValueAnimator. Each constructor fixes the mode and decides what owner, payload and view hold.
 * run casts those fields back to the types that mode expects.
 */
package app.backup;

import android.animation.ValueAnimator;
import android.os.Handler;
import android.view.View;
import android.widget.OverScroller;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

import java.util.concurrent.Callable;

public final class ViewTask implements Runnable {
    public final int mode; // 0 = fling step, 1 = post callable result, 2 = start animator

    public Object owner;
    public Object payload;
    public Object view;

    // Fling step of the header behavior
    public ViewTask(FlingHeaderBehavior behavior, CoordinatorLayout parent, View layout) {
        this.mode = 0;
        this.owner = behavior;
        this.payload = parent;
        this.view = layout;
    }

    // Runs the callable and posts its result
    public ViewTask() {
        // This constructor sets none of the fields, so before run the owner must hold a Handler,
        // the payload a Callable, and the view a ResultConsumer that is also a ResultListener, or
        // the casts fail.
        this.mode = 1;
    }

    public ViewTask(View view, InsetsSnapshot insets, DocumentRecord documentRecord, ValueAnimator valueAnimator) {
        this.mode = 2;
        this.view = view;
        this.payload = documentRecord;
        this.owner = valueAnimator;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                View view = (View) this.view;
                // A null view ends the fling step without rescheduling.
                if (view == null) return;

                FlingHeaderBehavior behavior = (FlingHeaderBehavior) this.owner;
                OverScroller overScroller = behavior.scroller;
                if (overScroller != null) {
                    boolean isScrollerComputs = overScroller.computeScrollOffset();
                    CoordinatorLayout parent = (CoordinatorLayout) this.payload;
                    // While the scroller is still moving, the header is set to its current Y and
                    // this same task is reposted for the next animation frame. The fling therefore
                    // repeats until computeScrollOffset returns false.
                    if (isScrollerComputs) {
                        behavior.setHeaderOffset(parent, view, behavior.scroller.getCurrY());
                        AnimationPoster.postOnAnimation(view, this);
                        return;
                    }
                    // The behavior must be an AppBarLayout.BaseBehavior and the view an
                    // AppBarLayout here, or these casts throw ClassCastException.
                    AppBarLayout.BaseBehavior baseBehavior = (AppBarLayout.BaseBehavior) behavior;
                    AppBarLayout appBarLayout = (AppBarLayout) view;
                    baseBehavior.F(parent, appBarLayout);
                    if (appBarLayout.k) {
                        appBarLayout.e(appBarLayout.f(AppBarLayout.BaseBehavior.C(parent)));
                    }
                }
                return;
            case 1:
                Object result = null;
                try {
                    result = ((Callable) this.payload).call();
                } catch (Exception e) {}

                Disposable disposable = new Disposable((ResultListener) (ResultConsumer) this.view, result, 13, false);
                ((Handler) this.owner).post(disposable);
                return;
            default:
                View v = (View) this.view;
                DocumentRecord record = (DocumentRecord) this.payload;
                // The start is dispatched before the animator is started, so that callback runs
                // before any animation begins.
                InsetsAnimationDispatcher.dispatchStart(v, record);
                ((ValueAnimator) this.owner).start();
                return;
        }
    }
}

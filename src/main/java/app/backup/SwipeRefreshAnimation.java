/*
 * Drives one SwipeRefreshLayout effect per animation frame, selected by mode. Modes 0 and 1 run
 * the animation progress forward or backward, mode 2 moves t toward a computed top while fading z,
 * and any other mode passes the time to k.
 */
package app.backup;

import app.backup.oh;
import app.backup.ph;

import android.view.animation.Animation;
import android.view.animation.Transformation;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class SwipeRefreshAnimation extends Animation {
    public final int mode;
    public final SwipeRefreshLayout refreshLayout;

    public SwipeRefreshAnimation(SwipeRefreshLayout refreshLayout, int mode) {
        this.mode = mode;
        this.refreshLayout = refreshLayout;
    }

    @Override
    public final void applyTransformation(float interpolatedTime, Transformation transformation) {
        switch (mode) {
            case 0:
                refreshLayout.setAnimationProgress(interpolatedTime);
                break;

            case 1:
                // Reverses the ramp, so interpolatedTime 0.25 gives progress 0.75.
                refreshLayout.setAnimationProgress(1.0f - interpolatedTime);
                break;

            case 2:
                SwipeRefreshLayout layout = refreshLayout;
                // newTop blends v toward x minus |w| and subtracts t's current top. For example,
                // with v 100 and a target of 40, time 0.5 gives 70 minus t.getTop().
                int targetTop = layout.x - Math.abs(layout.w);
                int startTop = layout.v;
                int newTop = startTop + ((int) ((targetTop - startTop) * interpolatedTime)) - layout.t.getTop();
                layout.setTargetOffsetTopAndBottom(newTop);
                ph progress = layout.z;
                float alpha = 1.0f - interpolatedTime;
                oh state = progress.a;
                // The field is written only when the value changes, but invalidateSelf runs every
                // frame regardless.
                if (alpha != state.p) {
                    state.p = alpha;
                }
                progress.invalidateSelf();
                break;

            default:
                refreshLayout.k(interpolatedTime);
                break;
        }
    }
}

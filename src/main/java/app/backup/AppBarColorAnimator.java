/*
 * Animates an app bar's background color. On each animator frame it reads a Float fraction and
 * blends the default colors of the start and end ColorStateLists with MaterialColors.layer. It
 * writes the result as the fill of the given ShapeBackground, may also apply it through
 * TintHelper, and then walks the app bar's listener collection with ListenerUtils. The animator
 * must produce Float values.
 */
package app.backup;

import android.animation.ValueAnimator;
import android.content.res.ColorStateList;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.color.MaterialColors;

public final class AppBarColorAnimator implements ValueAnimator.AnimatorUpdateListener {

    public final AppBarLayout appBarLayout;
    public final ColorStateList fromColor;
    public final ColorStateList toColor;
    public final ShapeBackground drawable;
    public final Integer targetColor;

    public AppBarColorAnimator(AppBarLayout appBarLayout, ColorStateList fromColor, ColorStateList toColor, ShapeBackground drawable, Integer targetColor) {
        this.appBarLayout = appBarLayout;
        this.fromColor = fromColor;
        this.toColor = toColor;
        this.drawable = drawable;
        this.targetColor = targetColor;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        // Get the fraction between the from and to color
        float fraction = (Float) animation.getAnimatedValue();

        // Blend the two colors based on the fraction
        int blendedColor = MaterialColors.layer(fromColor.getDefaultColor(), toColor.getDefaultColor(), fraction);

        // Update the drawable's fill color
        drawable.setFillColor(ColorStateList.valueOf(blendedColor));

        // Tint the layout's foreground drawable when its color is the targeted one
        if (appBarLayout.u != null && appBarLayout.v != null && appBarLayout.v.equals(targetColor)) {
            TintHelper.setTint(appBarLayout.u, blendedColor);
        }

        if (!appBarLayout.q.isEmpty()) {
            for (Object listener : appBarLayout.q) {
                ListenerUtils.notifyListener(listener);

                if (drawable.state.shadow != null) {
                    throw null;
                }
            }
        }
    }

}

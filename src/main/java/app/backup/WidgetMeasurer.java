/*
 * Turns constraint-layout widget sizing rules into Android MeasureSpecs, measures the backing
 * View, and writes its size, baseline and a changed flag into a MeasureResult. measure picks a
 * spec for each axis from its dimension type, may reuse the widget's earlier size when the cached
 * specs still fit, and otherwise measures the view, clamps the size to min/max, applies the
 * dimension ratio and re-measures exactly if the size moved. isSpecCompatible is the static check
 * behind that reuse.
 */
package app.backup;

import app.backup.hk;

import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class WidgetMeasurer {
    public final ConstraintLayout layout;
    public final ConstraintLayout parentLayout;
    /**
     * The paddings and parent specs are never set here; callers must fill them before measure,
     * which reads topPadding, bottomPadding and widthPadding.
     */
    public int bottomPadding;
    public int widthPadding;
    /**
     * parentWidth and parentHeight go to getChildMeasureSpec as the parent's spec, so they hold
     * encoded MeasureSpecs, not plain pixel sizes.
     */
    public int parentHeight;
    public int parentWidth;
    public int heightPadding;
    public int topPadding;

    public WidgetMeasurer(ConstraintLayout layout, ConstraintLayout parentLayout) {
        this.layout = layout;
        this.parentLayout = parentLayout;
    }

    /**
     * True when a view measured under lastSpec needs no new measure for spec: the specs are
     * identical, or spec is EXACTLY (1073741824) and its size equals the size already obtained
     * under an AT_MOST or UNSPECIFIED lastSpec. For example lastSpec AT_MOST 500 and spec EXACTLY
     * 320 with size 320 give true, while spec EXACTLY 300 gives false.
     */
    public static boolean isSpecCompatible(int lastSpec, int spec, int size) {
        if (lastSpec == spec) {
            return true;
        }
        int lastMode = View.MeasureSpec.getMode(lastSpec);
        View.MeasureSpec.getSize(lastSpec);
        int mode = View.MeasureSpec.getMode(spec);
        int specSize = View.MeasureSpec.getSize(spec);
        if (mode == 1073741824 && ((lastMode == Integer.MIN_VALUE || lastMode == 0) && size == specSize)) {
            return true;
        }
        return false;
    }

    public final void measure(LayoutWidget layoutWidget, MeasureResult measureResult) {
        // A null widget, or one with no virtualWidget, returns and leaves measureResult untouched.
        if (layoutWidget == null) {
            return;
        }
        // Visibility 8 is View.GONE, so the widget takes no space and has no baseline.
        if (layoutWidget.visibility == 8) {
            measureResult.measuredWidth = 0;
            measureResult.measuredHeight = 0;
            measureResult.measuredBaseline = 0;
            return;
        }
        if (layoutWidget.virtualWidget == null) {
            return;
        }
        int horizontalBehavior = measureResult.horizontalBehavior;
        int verticalBehavior = measureResult.verticalBehavior;
        int availableWidth = measureResult.availableWidth;
        int availableHeight = measureResult.availableHeight;
        int verticalPadding = this.topPadding + this.bottomPadding;
        int horizontalPadding = this.widthPadding;
        View view = (View) layoutWidget.view;
        Anchor rightAnchor = layoutWidget.rightAnchor;
        Anchor leftAnchor = layoutWidget.leftAnchor;
        int widthSpec;
        switch (Dimensions.getDimensionType(horizontalBehavior)) {
            case 0:
                widthSpec = View.MeasureSpec.makeMeasureSpec(availableWidth, 1073741824);
                break;
            case 1:
                // Type 1 is WRAP_CONTENT (-2) within the parent spec, minus padding.
                widthSpec = ViewGroup.getChildMeasureSpec(this.parentWidth, horizontalPadding, -2);
                break;
            case 2: {
                // Type 2 starts as wrap content, but under strategy 1 or 2 it is pinned exactly to
                // the widget's current width, unless strategy is 1, the widget is in wrap match
                // mode, the view's measured height differs from the widget's and the match is not
                // horizontally constrained.
                widthSpec = ViewGroup.getChildMeasureSpec(this.parentWidth, horizontalPadding, -2);
                boolean wrapMatch = layoutWidget.widthMatchMode == 1;
                int strategy = measureResult.measureStrategy;
                if (strategy == 1 || strategy == 2) {
                    boolean sameHeight = view.getMeasuredHeight() == layoutWidget.getHeight();
                    if (measureResult.measureStrategy == 2 || !wrapMatch || wrapMatch && sameHeight || layoutWidget.isHorizontalMatchConstrained()) {
                        widthSpec = View.MeasureSpec.makeMeasureSpec(layoutWidget.getWidth(), 1073741824);
                    }
                }
                break;
            }
            case 3: {
                int margins;
                if (leftAnchor != null) {
                    margins = leftAnchor.margin;
                } else {
                    margins = 0;
                }
                if (rightAnchor != null) {
                    margins += rightAnchor.margin;
                }
                // Type 3 is MATCH_PARENT (-1) within the parent spec after padding plus the left
                // and right anchor margins; for example padding 16 and margins 8 and 8 reserve 32.
                widthSpec = ViewGroup.getChildMeasureSpec(this.parentWidth, horizontalPadding + margins, -1);
                break;
            }
            default:
                widthSpec = 0;
                break;
        }
        // Height follows the same rules, using parentHeight and vertical padding.
        int heightSpec;
        switch (Dimensions.getDimensionType(verticalBehavior)) {
            case 0:
                heightSpec = View.MeasureSpec.makeMeasureSpec(availableHeight, 1073741824);
                break;
            case 1:
                heightSpec = ViewGroup.getChildMeasureSpec(this.parentHeight, verticalPadding, -2);
                break;
            case 2: {
                heightSpec = ViewGroup.getChildMeasureSpec(this.parentHeight, verticalPadding, -2);
                boolean wrapMatch = layoutWidget.heightMatchMode == 1;
                int strategy = measureResult.measureStrategy;
                if (strategy == 1 || strategy == 2) {
                    boolean sameWidth = view.getMeasuredWidth() == layoutWidget.getWidth();
                    if (measureResult.measureStrategy == 2 || !wrapMatch || wrapMatch && sameWidth || layoutWidget.isVerticalMatchConstrained()) {
                        heightSpec = View.MeasureSpec.makeMeasureSpec(layoutWidget.getHeight(), 1073741824);
                    }
                }
                break;
            }
            case 3: {
                int margins;
                if (leftAnchor != null) {
                    margins = layoutWidget.topAnchor.margin;
                } else {
                    margins = 0;
                }
                if (rightAnchor != null) {
                    margins += layoutWidget.bottomAnchor.margin;
                }
                heightSpec = ViewGroup.getChildMeasureSpec(this.parentHeight, verticalPadding + margins, -1);
                break;
            }
            default:
                heightSpec = 0;
                break;
        }
        LayoutWidget virtualWidget = (VirtualWidget) layoutWidget.virtualWidget;
        // Reuse the previous measurement when the cached specs still apply
        if (virtualWidget != null && FlagUtil.hasFlag(this.layout.mOptimizationLevel, 256) && view.getMeasuredWidth() == layoutWidget.getWidth() && view.getMeasuredWidth() < virtualWidget.getWidth() && view.getMeasuredHeight() == layoutWidget.getHeight() && view.getMeasuredHeight() < virtualWidget.getHeight() && view.getBaseline() == layoutWidget.baseline && !layoutWidget.hasDependencies() && isSpecCompatible(layoutWidget.lastWidthSpec, widthSpec, layoutWidget.getWidth()) && isSpecCompatible(layoutWidget.lastHeightSpec, heightSpec, layoutWidget.getHeight())) {
            // Reuse needs optimization flag 256, a view whose measured size equals the widget's
            // and is below the virtual widget's, an unchanged baseline, no dependencies, and both
            // new specs compatible with the last ones; changed and hasBaseline keep their earlier
            // values.
            measureResult.measuredWidth = layoutWidget.getWidth();
            measureResult.measuredHeight = layoutWidget.getHeight();
            measureResult.measuredBaseline = layoutWidget.baseline;
            return;
        }
        // Behavior 3 with a positive dimensionRatio marks an axis that is derived from the other
        // axis after measuring, when that other axis has behavior 4 or 1.
        boolean widthMatchConstraint = horizontalBehavior == 3;
        boolean heightMatchConstraint = verticalBehavior == 3;
        boolean heightFixedOrParent = verticalBehavior == 4 || verticalBehavior == 1;
        boolean widthFixedOrParent = horizontalBehavior == 4 || horizontalBehavior == 1;
        boolean widthFromRatio = widthMatchConstraint && layoutWidget.dimensionRatio > 0.0f;
        boolean heightFromRatio = heightMatchConstraint && layoutWidget.dimensionRatio > 0.0f;
        if (view == null) {
            return;
        }
        hk layoutParams = (hk) view.getLayoutParams();
        int strategy = measureResult.measureStrategy;
        int width;
        int height;
        int baseline;
        // When both axes are behavior 3 with match mode 0 and the strategy is neither 1 nor 2, the
        // view is not measured and zeros are reported; a baseline of 0 still counts as present
        // below.
        if (strategy != 1 && strategy != 2 && widthMatchConstraint && layoutWidget.widthMatchMode == 0 && heightMatchConstraint && layoutWidget.heightMatchMode == 0) {
            width = 0;
            baseline = 0;
            height = 0;
        } else {
            if (view instanceof MeasureAwareView && layoutWidget instanceof MeasureAwareWidget) {
                ((MeasureAwareView) view).measure((MeasureAwareWidget) layoutWidget, widthSpec, heightSpec);
            } else {
                view.measure(widthSpec, heightSpec);
            }
            // The recorded specs feed isSpecCompatible on the next measure.
            layoutWidget.lastWidthSpec = widthSpec;
            layoutWidget.lastHeightSpec = heightSpec;
            layoutWidget.needsMeasure = false;
            int measuredWidth = view.getMeasuredWidth();
            int measuredHeight = view.getMeasuredHeight();
            baseline = view.getBaseline();
            // Positive min and max clamp each axis, and max is applied last so it wins: measured
            // 40 with min 48 and max 100 gives 48, and min 120 with max 100 gives 100.
            if (layoutWidget.minWidth > 0) {
                width = Math.max(layoutWidget.minWidth, measuredWidth);
            } else {
                width = measuredWidth;
            }
            if (layoutWidget.maxWidth > 0) {
                width = Math.min(layoutWidget.maxWidth, width);
            }
            if (layoutWidget.minHeight > 0) {
                height = Math.max(layoutWidget.minHeight, measuredHeight);
            } else {
                height = measuredHeight;
            }
            if (layoutWidget.maxHeight > 0) {
                height = Math.min(layoutWidget.maxHeight, height);
            }
            // Unless flag 1 is set, dimensionRatio is width over height, rounded: ratio 1.5 and
            // height 200 give width (int)(300 + 0.5) = 300, and width 301 gives height
            // (int)(200.67 + 0.5) = 201.
            if (!FlagUtil.hasFlag(this.layout.mOptimizationLevel, 1)) {
                if (widthFromRatio && heightFixedOrParent) {
                    width = (int) ((((float) height) * layoutWidget.dimensionRatio) + 0.5f);
                } else if (heightFromRatio && widthFixedOrParent) {
                    height = (int) ((((float) width) / layoutWidget.dimensionRatio) + 0.5f);
                }
            }
            // If clamping or the ratio moved a size, the view is measured again with EXACTLY on
            // the changed axis only; the final size then comes from the view itself, which can
            // differ from the clamped numbers.
            if (!(measuredWidth == width && measuredHeight == height)) {
                if (measuredWidth != width) {
                    widthSpec = View.MeasureSpec.makeMeasureSpec(width, 1073741824);
                }
                if (measuredHeight != height) {
                    heightSpec = View.MeasureSpec.makeMeasureSpec(height, 1073741824);
                }
                view.measure(widthSpec, heightSpec);
                layoutWidget.lastWidthSpec = widthSpec;
                layoutWidget.lastHeightSpec = heightSpec;
                layoutWidget.needsMeasure = false;
                width = view.getMeasuredWidth();
                height = view.getMeasuredHeight();
                baseline = view.getBaseline();
            }
        }
        // Only -1 means no baseline. changed is set when the size differs from the available size,
        // or when a present baseline differs from the widget's stored one; layoutParams.c0 forces
        // hasBaseline true even for -1.
        boolean hasBaseline = baseline != -1;
        measureResult.changed = width != measureResult.availableWidth || height != measureResult.availableHeight;
        if (layoutParams.c0) {
            hasBaseline = true;
        }
        if (hasBaseline && baseline != -1 && layoutWidget.baseline != baseline) {
            measureResult.changed = true;
        }
        measureResult.measuredWidth = width;
        measureResult.measuredHeight = height;
        measureResult.hasBaseline = hasBaseline;
        measureResult.measuredBaseline = baseline;
    }
}

/*
 * Base ConstraintLayout that inflates a Material radial layout into itself, paints its background
 * with a white-filled MaterialShape and reads materialCircleRadius from attributes. Adding or
 * removing a child reposts one shared layoutRunnable through the view's handler. Subclasses
 * prepare their children in setupChildren once inflation finishes.
 */
package app.backup;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

public abstract class RadialViewGroupBase extends ConstraintLayout {
    public final MaterialShape backgroundShape;
    public int circleRadius;
    public final DelayedRunnable layoutRunnable;

    public RadialViewGroupBase(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        LayoutInflater.from(context).inflate(com.google.android.material.R.layout.material_radial_view_group, this);
        MaterialShape materialShape = new MaterialShape();
        this.backgroundShape = materialShape;
        // One FixedCornerSize instance is applied to all four corners of a builder copied from the
        // shape's current model, and the rebuilt model then replaces that model.
        FixedCornerSize fixedCornerSize = new FixedCornerSize(0.5f);
        ShapeAppearanceBuilder shapeAppearanceBuilder = materialShape.drawableState.shapeAppearanceModel.toBuilder();
        shapeAppearanceBuilder.topLeftCornerSize = fixedCornerSize;
        shapeAppearanceBuilder.topRightCornerSize = fixedCornerSize;
        shapeAppearanceBuilder.bottomRightCornerSize = fixedCornerSize;
        shapeAppearanceBuilder.bottomLeftCornerSize = fixedCornerSize;
        materialShape.setShapeAppearanceModel(shapeAppearanceBuilder.build());
        // -1 is the color int with every bit set, which is opaque white.
        materialShape.setFillColor(ColorStateList.valueOf(-1));
        ViewBackgroundCompat.setBackground(this, materialShape);
        // The radius defaults to 0 when the attribute is absent, and the TypedArray is recycled
        // after the last read.
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, StyleableRes.RadialViewGroup, defStyleAttr, 0);
        this.circleRadius = obtainStyledAttributes.getDimensionPixelSize(StyleableRes.RadialViewGroup_materialCircleRadius, 0);
        this.layoutRunnable = new DelayedRunnable(16, this);
        obtainStyledAttributes.recycle();
    }

    @Override // android.view.ViewGroup
    public final void addView(View view, int index, ViewGroup.LayoutParams layoutParams) {
        super.addView(view, index, layoutParams);
        // Children without an id (View.NO_ID, -1) get a generated one, because ConstraintLayout
        // constraints refer to children by id.
        if (view.getId() == -1) {
            view.setId(ViewIdCompat.generateViewId());
        }
        Handler handler = getHandler();
        if (handler != null) {
            // Removing before posting keeps at most one run pending, so several adds in a row are
            // handled by a single run. While the view is detached, getHandler returns null and
            // nothing is scheduled.
            handler.removeCallbacks(this.layoutRunnable);
            handler.post(this.layoutRunnable);
        }
    }

    public abstract void setupChildren();

    @Override // android.view.View
    public final void onFinishInflate() {
        super.onFinishInflate();
        setupChildren();
    }

    @Override // androidx.constraintlayout.widget.ConstraintLayout, android.view.ViewGroup
    public final void onViewRemoved(View view) {
        super.onViewRemoved(view);
        Handler handler = getHandler();
        if (handler != null) {
            handler.removeCallbacks(this.layoutRunnable);
            handler.post(this.layoutRunnable);
        }
    }

    @Override // android.view.View
    public final void setBackgroundColor(int color) {
        // Recolors the existing shape instead of replacing the background, so the corners set in
        // the constructor are kept.
        this.backgroundShape.setFillColor(ColorStateList.valueOf(color));
    }
}

/*
 * Margin layout params whose three constructors only forward to the superclass: from an explicit
 * width and height, from attributes of an inflated layout, or by copying another LayoutParams.
 */
package app.backup;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

public final class LayoutMarginParams extends ViewGroup.MarginLayoutParams {
    public LayoutMarginParams(int i, int i2) {
        super(i, i2);
    }

    public LayoutMarginParams(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public LayoutMarginParams(ViewGroup.LayoutParams layoutParams) {
        super(layoutParams);
    }
}

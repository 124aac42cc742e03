/*
 * Adds nothing to LinearLayout.LayoutParams; its three constructors pass a width and height, XML
 * attributes with their context, or another params object straight to the superclass.
 */
package app.backup;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class ExtendedLinearLayoutParams extends LinearLayout.LayoutParams {
    public ExtendedLinearLayoutParams(int i, int i2) {
        super(i, i2);
    }

    public ExtendedLinearLayoutParams(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public ExtendedLinearLayoutParams(ViewGroup.LayoutParams layoutParams) {
        super(layoutParams);
    }
}

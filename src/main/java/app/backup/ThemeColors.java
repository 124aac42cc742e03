/*
 * Reads colours from the context's theme through one-attribute styled-attribute lookups.
 * getColorStateList prefers a resource-backed list and getThemeColor reads a plain colour.
 * getDisabledColor combines them: a stateful list answers directly, otherwise the plain colour's
 * alpha is scaled by a float theme attribute. Every TypedArray obtained here is recycled in a
 * finally block.
 */
package app.backup;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.graphics.ColorUtils;

public abstract class ThemeColors {
    /**
     * Shared scratch array that getThemeColor and getColorStateList refill with the requested
     * attribute before each lookup.
     */
    public static final int[] TEMP_ARRAY = new int[1];
    public static final int[] NOT_DISABLED_STATE_SET = new int[]{-16842910};
    /**
     * Holds one TypedValue per thread, created on first use and reused by getDisabledColor.
     */
    public static final ThreadLocal<TypedValue> TL_TYPED_VALUE = new ThreadLocal<>();
    public static final int[] FOCUSED_STATE_SET = new int[]{16842908};
    public static final int[] PRESSED_STATE_SET = new int[]{16842919};
    public static final int[] CHECKED_STATE_SET = new int[]{16842912};
    public static final int[] EMPTY_STATE_SET = new int[0];

    /**
     * Checks whether the theme defines Styleables.AppCompatTheme_windowActionBar. Either way the
     * method returns without a result, and the TypedArray is recycled in finally.
     */
    public static void checkTheme(View view, Context context) {
        TypedArray typedArray = context.obtainStyledAttributes(Styleables.AppCompatTheme);
        try {
            if (typedArray.hasValue(Styleables.AppCompatTheme_windowActionBar)) {
                return;
            }
            view.getClass().toString();
            return;
        } finally {
            typedArray.recycle();
        }
    }

    public static int getDisabledColor(Context context, int attr) {
        ColorStateList colorStateList = getColorStateList(context, attr);
        // A stateful list gives its colour for NOT_DISABLED_STATE_SET, falling back to its default
        // colour when no state entry matches.
        if (colorStateList != null && colorStateList.isStateful()) {
            return colorStateList.getColorForState(NOT_DISABLED_STATE_SET, colorStateList.getDefaultColor());
        }
        ThreadLocal<TypedValue> threadLocal = TL_TYPED_VALUE;
        TypedValue typedValue = threadLocal.get();
        if (typedValue == null) {
            typedValue = new TypedValue();
            threadLocal.set(typedValue);
        }
        // The attribute resolves to a float factor f. For example, a colour with alpha 255 and f
        // of 0.3 gives alpha round(76.5) = 77, with RGB unchanged.
        context.getTheme().resolveAttribute(16842803, typedValue, true);
        float f = typedValue.getFloat();
        int color = getThemeColor(context, attr);
        return ColorUtils.setAlphaComponent(color, Math.round(Color.alpha(color) * f));
    }

    public static int getThemeColor(Context context, int attr) {
        int[] attrs = TEMP_ARRAY;
        attrs[0] = attr;
        TypedArray typedArray = context.obtainStyledAttributes(null, attrs);
        try {
            // Returns 0 when the theme has no colour for the attribute.
            return typedArray.getColor(0, 0);
        } finally {
            typedArray.recycle();
        }
    }

    public static ColorStateList getColorStateList(Context context, int attr) {
        int[] attrs = TEMP_ARRAY;
        attrs[0] = attr;
        TypedArray typedArray = context.obtainStyledAttributes(null, attrs);
        try {
            if (typedArray.hasValue(0)) {
                // A resource reference is loaded through AppCompatResources first. If that yields
                // nothing, the TypedArray's own list is used, which may be null.
                int resourceId = typedArray.getResourceId(0, 0);
                if (resourceId != 0) {
                    ColorStateList colorStateList = AppCompatResources.getColorStateList(context, resourceId);
                    if (colorStateList != null)
                        return colorStateList;
                }
            }
            return typedArray.getColorStateList(0);
        } finally {
            typedArray.recycle();
        }
    }
}

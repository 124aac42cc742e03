/*
 * Looks up, once when the class loads, the reflective handles needed to read a Drawable's optical
 * insets: the getOpticalInsets method and the left, top, right and bottom fields of
 * android.graphics.Insets. The results are kept in static fields for callers to read.
 */
package app.backup;

import android.graphics.drawable.Drawable;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

// 用于安全地访问 android.graphics.Insets 的反射工具类
public abstract class InsetsReflector {

    public static Method opticalInsetsMethod;
    public static boolean available;
    public static Field leftField;
    public static Field rightField;
    public static Field topField;
    public static Field bottomField;

    public InsetsReflector() {
    }

    static {
        Method method = null;
        Field left = null;
        Field top = null;
        Field right = null;
        Field bottom = null;
        // All five lookups must succeed; if any of them throws, every handle is set to null and
        // available is false, so callers should check available before they use a field.
        boolean found;
        try {
            Class<?> insetsClass = Class.forName("android.graphics.Insets");
            method = Drawable.class.getMethod("getOpticalInsets", new Class<?>[]{});
            left = insetsClass.getField("left");
            top = insetsClass.getField("top");
            right = insetsClass.getField("right");
            bottom = insetsClass.getField("bottom");
            found = true;
        } catch (NoSuchMethodException | ClassNotFoundException | NoSuchFieldException e) {
            found = false;
        }
        if (found) {
            opticalInsetsMethod = method;
            leftField = left;
            topField = top;
            rightField = right;
            bottomField = bottom;
            available = true;
        } else {
            opticalInsetsMethod = null;
            leftField = null;
            topField = null;
            rightField = null;
            bottomField = null;
            available = false;
        }
    }
}

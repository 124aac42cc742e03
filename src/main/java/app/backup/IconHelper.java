/*
 * Static accessors that cast an untyped object to android.graphics.drawable.Icon and return its
 * resource id, resource package, type or URI. A non-Icon argument fails with ClassCastException.
 */
package app.backup;

import android.graphics.drawable.Icon;
import android.net.Uri;

public abstract class IconHelper {
    public static int getResId2(Object Icon2) {
        return ((Icon) Icon2).getResId();
    }

    public static String getResPackage2(Object Icon2) {
        return ((Icon) Icon2).getResPackage();
    }

    public static int getType2(Object Icon2) {
        return ((Icon) Icon2).getType();
    }

    public static Uri getUri2(Object Icon2) {
        return ((Icon) Icon2).getUri();
    }
}

/*
 * Static pass-throughs that forward their arguments unchanged to Activity permission methods and
 * to a shared-element ready listener.
 */
package app.backup;

import android.app.Activity;
import android.app.SharedElementCallback;

public abstract class ActivityCompatHelper {

    public static boolean shouldShowRationale(Activity activity, String permission) {
        return activity.shouldShowRequestPermissionRationale(permission);
    }

    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }

    /**
     * hostCallback must be a SharedElementCallback.OnSharedElementsReadyListener, or the cast
     * throws ClassCastException.
     */
    public static void notifySharedElementsReady(Object hostCallback) {
        ((SharedElementCallback.OnSharedElementsReadyListener) hostCallback).onSharedElementsReady();
    }
}

/*
 * Static pass-throughs that get and set a PopupWindow's overlap-anchor flag and window layout
 * type, forwarding the window as the first argument without any checks.
 */
package app.backup;

import android.widget.PopupWindow;

public abstract class PopupWindowHelper {
    public static boolean getOverlapAnchor(PopupWindow popupWindow) {
        return popupWindow.getOverlapAnchor();
    }

    public static int getWindowLayoutType(PopupWindow popupWindow) {
        return popupWindow.getWindowLayoutType();
    }

    public static void setOverlapAnchor(PopupWindow popupWindow, boolean z) {
        popupWindow.setOverlapAnchor(z);
    }

    public static void setWindowLayoutType(PopupWindow popupWindow, int i) {
        popupWindow.setWindowLayoutType(i);
    }
}

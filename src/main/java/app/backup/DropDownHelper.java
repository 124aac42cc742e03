/*
 * Static helper that shows a PopupWindow as a drop-down under an anchor view, with offsets and
 * gravity.
 */
package app.backup;

import android.view.View;
import android.widget.PopupWindow;

public abstract class DropDownHelper {
    public static void showDropDown(PopupWindow popupWindow, View anchor, int xoff, int yoff, int gravity) {
        popupWindow.showAsDropDown(anchor, xoff, yoff, gravity);
    }
}

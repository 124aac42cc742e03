/*
 * Static helper reporting whether a ViewGroup clips its children to its padding.
 */
package app.backup;

import android.view.ViewGroup;

public abstract class ViewUtils {

    public static boolean isClipToPadding(ViewGroup viewGroup) {
        return viewGroup.getClipToPadding();
    }
}

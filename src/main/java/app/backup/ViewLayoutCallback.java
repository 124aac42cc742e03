package app.backup;

import android.view.View;

/**
 * Adds a layout callback to the nested-scroll callbacks it extends.
 */
public interface ViewLayoutCallback extends NestedScrollCallbacks {
    void onLayout(View view, int x, int y, int extraX, int extraY, int type, int[] consumed);
}

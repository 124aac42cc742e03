/*
 * Nested-scrolling parent that also receives a layout callback carrying x and y values, extra
 * offsets, a type and a consumed array.
 */
package app.backup;

import android.view.View;
import androidx.core.view.NestedScrollingParent2;

public interface ViewLayoutCallback extends NestedScrollingParent2 {
    void onLayout(View view, int x, int y, int extraX, int extraY, int type, int[] consumed);
}

package app.backup;

import android.view.View;
import android.view.ViewGroup;

/**
 * Measures child views along one axis. Orientation 0 uses left/right and width; any other value
 * uses top/bottom and height.
 */
public final class OrientationHelper {
    public final LayoutManager layoutManager;
    public final int orientation;

    public OrientationHelper(LayoutManager layoutManager, int orientation) {
        this.orientation = orientation;
        this.layoutManager = layoutManager;
    }

    public final View getChildAt(int index) {
        switch (orientation) {
            case 0:
                return layoutManager.getChildAt(index);
            default:
                return layoutManager.getChildAt(index);
        }
    }

    /**
     * End edge including the decoration inset and margin. For example, right 200, inset 4 and
     * margin 8 give 212.
     */
    public final int getDecoratedEnd(View view) {
        switch (orientation) {
            case 0:
                RecyclerLayoutParams recyclerLayoutParams = (RecyclerLayoutParams) view.getLayoutParams();
                this.layoutManager.getClass();
                return ((RecyclerLayoutParams) view.getLayoutParams()).decorInsets.right + view.getRight() + ((ViewGroup.MarginLayoutParams) recyclerLayoutParams).rightMargin;
            default:
                RecyclerLayoutParams verticalLayoutParams = (RecyclerLayoutParams) view.getLayoutParams();
                this.layoutManager.getClass();
                return ((RecyclerLayoutParams) view.getLayoutParams()).decorInsets.bottom + view.getBottom() + ((ViewGroup.MarginLayoutParams) verticalLayoutParams).bottomMargin;
        }
    }

    /**
     * Start edge minus the decoration inset and margin. For example, left 100, inset 4 and margin
     * 8 give 88.
     */
    public final int getDecoratedStart(View view) {
        switch (orientation) {
            case 0:
                RecyclerLayoutParams recyclerLayoutParams = (RecyclerLayoutParams) view.getLayoutParams();
                this.layoutManager.getClass();
                return (view.getLeft() - ((RecyclerLayoutParams) view.getLayoutParams()).decorInsets.left) - ((ViewGroup.MarginLayoutParams) recyclerLayoutParams).leftMargin;
            default:
                RecyclerLayoutParams verticalLayoutParams = (RecyclerLayoutParams) view.getLayoutParams();
                this.layoutManager.getClass();
                return (view.getTop() - ((RecyclerLayoutParams) view.getLayoutParams()).decorInsets.top) - ((ViewGroup.MarginLayoutParams) verticalLayoutParams).topMargin;
        }
    }

    /**
     * End edge of the area inside the padding. For example, width 1080 with right padding 16 gives
     * 1064.
     */
    public final int getEndAfterPadding() {
        switch (orientation) {
            case 0:
                LayoutManager layoutManager = this.layoutManager;
                return layoutManager.width - layoutManager.getPaddingRight();
            default:
                LayoutManager manager = this.layoutManager;
                return manager.height - manager.getPaddingBottom();
        }
    }

    public final int getStartAfterPadding() {
        switch (this.orientation) {
            case 0:
                return this.layoutManager.getPaddingLeft();
            default:
                return this.layoutManager.getPaddingTop();
        }
    }
}

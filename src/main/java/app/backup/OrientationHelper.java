/*
 * Answers child and bound measurements along one axis of a RecyclerView LayoutManager. Orientation
 * 0 reads left, right and width values, and any other value reads top, bottom and height. Edge and
 * size results are in the layout manager's pixel coordinates and add decoration insets to child
 * margins.
 */
package app.backup;

import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView.LayoutManager;

public final class OrientationHelper {
    public final LayoutManager layoutManager;
    public final int orientation;

    public OrientationHelper(LayoutManager layoutManager, int orientation) {
        this.orientation = orientation;
        this.layoutManager = layoutManager;
    }

    /**
     * Child lookup does not depend on the axis; the index follows the layout manager's
     * attached-child order.
     */
    public final View getChildAt(int index) {
        switch (orientation) {
            case 0:
                return layoutManager.getChildAt(index);
            default:
                return layoutManager.getChildAt(index);
        }
    }

    /**
     * Far edge of the child, including its decoration and margin; for example, right 200 with a
     * right inset of 4 and a right margin of 8 gives 212.
     */
    public final int getDecoratedEnd(View view) {
        switch (orientation) {
            case 0:
                RecyclerView.LayoutParams recyclerLayoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
                this.layoutManager.getClass();
                return this.layoutManager.getRightDecorationWidth(view) + view.getRight() + ((ViewGroup.MarginLayoutParams) recyclerLayoutParams).rightMargin;
            default:
                RecyclerView.LayoutParams verticalLayoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
                this.layoutManager.getClass();
                return this.layoutManager.getBottomDecorationHeight(view) + view.getBottom() + ((ViewGroup.MarginLayoutParams) verticalLayoutParams).bottomMargin;
        }
    }

    /**
     * Near edge outside the decoration and margin; for example, left 20 with a left inset of 4 and
     * a left margin of 8 gives 8. The child's layout params must be RecyclerView.LayoutParams, or
     * the cast throws.
     */
    public final int getDecoratedStart(View view) {
        switch (orientation) {
            case 0:
                RecyclerView.LayoutParams recyclerLayoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
                this.layoutManager.getClass();
                return (view.getLeft() - this.layoutManager.getLeftDecorationWidth(view)) - ((ViewGroup.MarginLayoutParams) recyclerLayoutParams).leftMargin;
            default:
                RecyclerView.LayoutParams verticalLayoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
                this.layoutManager.getClass();
                return (view.getTop() - this.layoutManager.getTopDecorationHeight(view)) - ((ViewGroup.MarginLayoutParams) verticalLayoutParams).topMargin;
        }
    }

    /**
     * Last usable coordinate inside the end padding; for example, height 1920 minus a bottom
     * padding of 24 gives 1896.
     */
    public final int getEndAfterPadding() {
        switch (orientation) {
            case 0:
                LayoutManager layoutManager = this.layoutManager;
                return layoutManager.getWidth() - layoutManager.getPaddingRight();
            default:
                LayoutManager manager = this.layoutManager;
                return manager.getHeight() - manager.getPaddingBottom();
        }
    }

    /**
     * Size along the axis including decorations and margins. For example, measured width 100,
     * insets 4 + 4 and margins 8 + 8 give 124.
     */
    public final int getDecoratedMeasurement(View view) {
        // Children whose layout params are not margin params make this cast throw
        // ClassCastException.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        switch (orientation) {
            case 0:
                return this.layoutManager.getDecoratedMeasuredWidth(view) + params.leftMargin + params.rightMargin;
            default:
                return this.layoutManager.getDecoratedMeasuredHeight(view) + params.topMargin + params.bottomMargin;
        }
    }

    /**
     * Space between the paddings. For example, width 1080 with paddings 16 + 16 gives 1048.
     */
    public final int getTotalSpace() {
        return getEndAfterPadding() - getStartAfterPadding();
    }

    /**
     * Start padding on the axis, which getTotalSpace subtracts from getEndAfterPadding.
     */
    public final int getStartAfterPadding() {
        switch (this.orientation) {
            case 0:
                return this.layoutManager.getPaddingLeft();
            default:
                return this.layoutManager.getPaddingTop();
        }
    }
}

/*
 * Tracks the child views laid out in one span of a StaggeredGridLayoutManager, with cached start
 * and end edges measured along the layout's orientation. The edges start at Integer.MIN_VALUE,
 * meaning unknown; the getters fill them lazily from the first or last view, and clear resets
 * them. The visibility and focus searches walk the views list by index and flip direction when the
 * manager uses reverse layout.
 */
package app.backup;

import android.view.View;

import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.util.ArrayList;

public final class StaggeredSpan {
    public int deletedSize;
    public int endLine;
    public final StaggeredGridLayoutManager layoutManager;
    public final int spanIndex;
    /**
     * Integer.MIN_VALUE in startLine or endLine marks the edge as not yet measured; any other
     * value is returned without re-measuring.
     */
    public int startLine;
    /**
     * Children of this span in index order: index 0 is the view measured for startLine and the
     * last index the one measured for endLine.
     */
    public final ArrayList views;

    public StaggeredSpan(StaggeredGridLayoutManager layoutManager, int spanIndex) {
        this.layoutManager = layoutManager;
        ArrayList arrayList = new ArrayList();
        this.views = arrayList;
        this.startLine = Integer.MIN_VALUE;
        this.endLine = Integer.MIN_VALUE;
        this.deletedSize = 0;
        this.spanIndex = spanIndex;
    }

    // The layout manager's own primary OrientationHelper is package-private; one built for its
    // current orientation measures the same.
    private OrientationHelper primaryOrientation() {
        return OrientationHelper.createOrientationHelper(this.layoutManager, this.layoutManager.getOrientation());
    }

    /**
     * Precondition: views is non-empty, or get(size - 1) throws. Measures the last view's
     * decorated end and caches it in endLine.
     */
    public final void updateEndLine() {
        ArrayList arrayList = this.views;
        View view = (View) arrayList.get(arrayList.size() - 1);
        StaggeredGridLayoutManager.LayoutParams extendedLayoutParams = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
        this.endLine = primaryOrientation().getDecoratedEnd(view);
        // getClass on the cast layout params throws NullPointerException if the view has none;
        // params of another type already fail at the cast above.
        extendedLayoutParams.getClass();
    }

    public final void clear() {
        this.views.clear();
        this.startLine = Integer.MIN_VALUE;
        this.endLine = Integer.MIN_VALUE;
        this.deletedSize = 0;
    }

    public final int findFirstVisiblePosition() {
        boolean reverseLayout = this.layoutManager.getReverseLayout();
        ArrayList arrayList = this.views;
        // Normal layout scans from index 0 forward; reverse layout scans from the last index
        // backward.
        return reverseLayout ? findVisibleChildPosition(arrayList.size() - 1, -1) : findVisibleChildPosition(0, arrayList.size());
    }

    public final int findLastVisiblePosition() {
        boolean reverseLayout = this.layoutManager.getReverseLayout();
        ArrayList arrayList = this.views;
        // Mirror of findFirstVisiblePosition: normal layout scans from the last index backward,
        // reverse layout from index 0 forward.
        return reverseLayout ? findVisibleChildPosition(0, arrayList.size()) : findVisibleChildPosition(arrayList.size() - 1, -1);
    }

    /**
     * Walks the children from start toward end and returns the position of the first one
     * that overlaps the layout bounds without lying fully inside them, or -1.
     */
    public final int findVisibleChildPosition(int start, int end) {
        StaggeredGridLayoutManager staggeredGridLayoutManager = this.layoutManager;
        OrientationHelper orientation = primaryOrientation();
        int lowerBound = orientation.getStartAfterPadding();
        int upperBound = orientation.getEndAfterPadding();
        // The step follows the direction from start to end, so (0, size) walks forward and (size -
        // 1, -1) walks backward; on an empty list both pairs are equal and -1 is returned at once.
        int step = end <= start ? -1 : 1;
        int index = start;
        while (true) {
            ArrayList arrayList = this.views;
            if (index == end) {
                return -1;
            }
            View view = (View) arrayList.get(index);
            int childStart = orientation.getDecoratedStart(view);
            int childEnd = orientation.getDecoratedEnd(view);
            boolean startsBeforeUpper = childStart <= upperBound;
            boolean endsAfterLower = childEnd >= lowerBound;
            // Only partly visible children match. With bounds 0..1000, a child at 900..1100 or
            // -50..40 qualifies, one at 100..200 lies fully inside and is skipped, and one at
            // 1100..1200 fails startsBeforeUpper.
            if (startsBeforeUpper && endsAfterLower && (childStart < lowerBound || childEnd > upperBound)) {
                return staggeredGridLayoutManager.getPosition(view);
            }
            index += step;
        }
    }

    public final int getEndLine(int defaultLine) {
        int line = this.endLine;
        if (line != Integer.MIN_VALUE) {
            return line;
        }
        // An empty span returns the caller's default without caching it, so the edge is measured
        // once a view arrives.
        if (this.views.size() == 0) {
            return defaultLine;
        }
        updateEndLine();
        return this.endLine;
    }

    /**
     * With direction -1, walks from index 0 and keeps the last view that is before position (after
     * it in reverse layout) and has focusable content, stopping at the first view that fails;
     * other directions walk from the end with the comparison flipped. Example: normal layout,
     * positions 2, 5, 9, position 7, direction -1: 2 and 5 pass, 9 stops the scan, and the view at
     * 5 is returned. It returns null if the list is empty or the first view checked fails.
     */
    public final View findFocusableView(int position, int direction) {
        ArrayList arrayList = this.views;
        View view = null;
        StaggeredGridLayoutManager staggeredGridLayoutManager = this.layoutManager;
        if (direction == -1) {
            int size = arrayList.size();
            for (int index = 0; index < size; index++) {
                View candidate = (View) arrayList.get(index);
                if ((staggeredGridLayoutManager.getReverseLayout() && staggeredGridLayoutManager.getPosition(candidate) <= position) || (!staggeredGridLayoutManager.getReverseLayout() && staggeredGridLayoutManager.getPosition(candidate) >= position) || !candidate.hasFocusable()) {
                    return view;
                }
                view = candidate;
            }
            return view;
        }
        for (int index = arrayList.size() - 1; index >= 0; index--) {
            View candidate = (View) arrayList.get(index);
            if ((staggeredGridLayoutManager.getReverseLayout() && staggeredGridLayoutManager.getPosition(candidate) >= position) || (!staggeredGridLayoutManager.getReverseLayout() && staggeredGridLayoutManager.getPosition(candidate) <= position) || !candidate.hasFocusable()) {
                break;
            }
            view = candidate;
        }
        return view;
    }

    public final int getStartLine(int defaultLine) {
        int line = this.startLine;
        if (line != Integer.MIN_VALUE) {
            return line;
        }
        if (this.views.size() == 0) {
            return defaultLine;
        }
        View view = (View) this.views.get(0);
        StaggeredGridLayoutManager.LayoutParams extendedLayoutParams = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
        // Measures and caches the first view's decorated start; the getClass below is the same
        // null check as in updateEndLine.
        this.startLine = primaryOrientation().getDecoratedStart(view);
        extendedLayoutParams.getClass();
        return this.startLine;
    }
}

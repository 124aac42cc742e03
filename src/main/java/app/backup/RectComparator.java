/*
 * Orders accessibility nodes by their bounds: top edge ascending, then left edge, then bottom
 * ascending, then right edge, with reverse flipping both horizontal comparisons. The two reused
 * Rects receive the bounds, so one instance must not run two comparisons at once.
 */
package app.backup;

import android.graphics.Rect;

import java.util.Comparator;

public final class RectComparator
implements Comparator {
    public final boolean reverse;
    public final BoundsProvider anchor;
    public final Rect tmpRectA = new Rect();
    public final Rect tmpRectB = new Rect();

    public RectComparator(boolean bl, BoundsProvider boundsProvider) {
        this.reverse = bl;
        this.anchor = boundsProvider;
    }

    @Override
    public final int compare(Object object, Object object2) {
        // Throws a NullPointerException early when the anchor is null; the anchor is not otherwise
        // used.
        this.anchor.getClass();
        object = (AccessibilityNode)object;
        Rect rect = this.tmpRectA;
        ((AccessibilityNode)object).getBounds(rect);
        object2 = (AccessibilityNode)object2;
        object = this.tmpRectB;
        ((AccessibilityNode)object2).getBounds((Rect)object);
        int n = rect.top;
        int n2 = ((Rect)object).top;
        int n3 = n < n2 ? -1 : (n > n2 ? 1 : 0);
        if (n3 != 0) {
            return n3;
        }
        n = rect.left;
        n3 = ((Rect)object).left;
        // Example: equal tops with left 5 against left 20 give -1, or 1 when reverse is set.
        if (n < n3) {
            boolean bl = this.reverse;
            n = bl ? 1 : -1;
            return n;
        }
        if (rect.left > ((Rect)object).left) {
            boolean bl = this.reverse;
            n = bl ? -1 : 1;
            return n;
        }
        n = rect.bottom;
        n3 = ((Rect)object).bottom;
        if (n < n3) {
            return -1;
        }
        if (n > n3) {
            return 1;
        }
        n = rect.right;
        n3 = ((Rect)object).right;
        if (n < n3) {
            boolean bl = this.reverse;
            n = bl ? 1 : -1;
            return n;
        }
        if (rect.right > ((Rect)object).right) {
            boolean bl = this.reverse;
            n = bl ? -1 : 1;
            return n;
        }
        // Identical bounds compare as equal.
        return 0;
    }
}

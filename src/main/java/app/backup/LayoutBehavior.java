/*
 * Base class of empty callbacks that mirror the CoordinatorLayout behaviour hooks; subclasses
 * override only the hooks they use. Every boolean hook returns false, so a subclass that overrides
 * nothing reports nothing as handled. Saving state returns the empty BaseSavedState, and restoring
 * state does nothing. onNestedScroll is the only hook with a body: it records the offered scroll
 * as fully consumed.
 */
package app.backup;

import android.graphics.Rect;
import android.os.Parcelable;
import android.view.MotionEvent;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public abstract class LayoutBehavior {
    public boolean hasScrollingChild(View directTargetChild) {
        return false;
    }

    public Parcelable onSaveInstanceState(View child) {
        // Returns EMPTY_STATE instead of null, so anyone saving state always gets back a non-null
        // Parcelable.
        return View.BaseSavedState.EMPTY_STATE;
    }

    public void onRestoreInstanceState(View child, Parcelable state) {
    }

    public boolean isDependentView(View child, View dependency) {
        return false;
    }

    public boolean isAnchorView(View child) {
        return false;
    }

    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        return false;
    }

    public void onDependentViewRemoved(CoordinatorLayout parent, View dependency) {
    }

    public boolean onMeasureChild(CoordinatorLayout parent, View child, int parentWidthMeasureSpec, int widthUsed, int parentHeightMeasureSpec) {
        return false;
    }

    public boolean onLayoutChild(CoordinatorLayout parent, View child, int layoutDirection) {
        return false;
    }

    public boolean onStartNestedScroll(CoordinatorLayout parent, View child, View directTargetChild, View target, int axes, int type) {
        return false;
    }

    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, View child, View target, int dx, int dy, int[] consumed, int type) {
    }

    /**
     * Adds the whole offered delta into consumed. For example, consumed {0, 0} with dx 5 and dy
     * -12 becomes {5, -12}. consumed must have at least two elements, or the write throws
     * ArrayIndexOutOfBoundsException.
     */
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, View child, int axes, int dx, int dy, int[] consumed) {
        consumed[0] = consumed[0] + dx;
        consumed[1] = consumed[1] + dy;
    }

    public void onStopNestedScroll(CoordinatorLayout coordinatorLayout, View child, View target, int type) {
    }

    public boolean onInterceptTouchEvent(CoordinatorLayout parent, View child, MotionEvent ev) {
        return false;
    }

    public boolean onTouchEvent(CoordinatorLayout parent, View child, MotionEvent ev) {
        return false;
    }

    public void onAttachedToLayoutParams(CoordinatorLayout.LayoutParams params) {
    }

    public void onDetachedFromLayoutParams() {
    }

    public boolean onRequestChildRectangleOnScreen(CoordinatorLayout coordinatorLayout, View child, Rect rectangle, boolean immediate) {
        return false;
    }
}

package app.backup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Only onScrolled must be implemented; onScrollStateChanged defaults to doing nothing, so
 * subclasses override it only when they need state changes.
 */
public abstract class RecyclerScrollListener {
    /**
     * Called when the scroll state of the list changes.
     *
     * @param recyclerView The RecyclerView whose scroll state has changed.
     * @param newState     The new scroll state.
     */
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
    }

    /**
     * Called when the list has been scrolled.
     *
     * @param recyclerView The RecyclerView which scrolled.
     * @param dx           The amount of horizontal scroll.
     * @param dy           The amount of vertical scroll.
     */
    public abstract void onScrolled(RecyclerView recyclerView, int dx, int dy);
}

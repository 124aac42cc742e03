/*
 * Asks the wrapped RecyclerView for a layout. Unless both its r and q flags are set, it sets y and
 * calls requestLayout directly. When both are set, it posts h to run on the next animation frame
 * instead.
 */
package app.backup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.WeakHashMap;

public final class RecyclerViewLayoutRequester {
    public final RecyclerView recyclerView;

    public RecyclerViewLayoutRequester(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public final void requestLayoutOrPost() {
        if (!this.recyclerView.r || !this.recyclerView.q) {
            RecyclerView view = this.recyclerView;
            view.y = true;
            view.requestLayout();
            return;
        }
        RecyclerView view = this.recyclerView;
        WeakHashMap weakHashMap = ViewTagHolder.tagMap;
        ViewStateCompat.postOnAnimation(view, view.h);
    }
}

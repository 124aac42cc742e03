/*
 * Fans adapter change notifications out to every registered RecyclerViewDataObserver, walking the
 * observer list from last to first. The four range methods turn each notification into an op on
 * the observed RecyclerView's AdapterUpdateQueue and OR a type bit into its updateTypes. They ask
 * for a layout only when that op is the first one pending. dispatchChanged queues nothing; it
 * instead marks the whole structure changed.
 */
package app.backup;

import android.database.Observable;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public final class AdapterDataObservable extends Observable<RecyclerViewDataObserver> {
    public final boolean hasObservers() {
        return !this.mObservers.isEmpty();
    }

    /**
     * Queues no op; requestLayout is called only when the update queue reports nothing pending.
     */
    public final void dispatchChanged() {
        for (int size = this.mObservers.size() - 1; size >= 0; size--) {
            RecyclerViewDataObserver recyclerViewDataObserver = (RecyclerViewDataObserver) this.mObservers.get(size);
            RecyclerView recyclerView = recyclerViewDataObserver.recyclerView;
            recyclerView.i(null);
            recyclerView.e0.structureChanged = true;
            recyclerView.U(true);
            if (!recyclerView.d.hasPendingUpdates()) {
                recyclerView.requestLayout();
            }
        }
    }

    public final void dispatchItemMoved(int i, int i2) {
        for (int size = this.mObservers.size() - 1; size >= 0; size--) {
            RecyclerViewDataObserver recyclerViewDataObserver = (RecyclerViewDataObserver) this.mObservers.get(size);
            RecyclerView recyclerView = recyclerViewDataObserver.recyclerView;
            recyclerView.i(null);
            AdapterUpdateQueue updateQueue = recyclerView.d;
            // Moving an item onto its own position queues nothing and requests no layout.
            if (i != i2) {
                Object obj = updateQueue.pendingUpdates;
                ((ArrayList) obj).add(updateQueue.obtainUpdateOp(null, 8, i, i2));
                updateQueue.updateTypes |= 8;
                // Only the first pending op triggers requestLayoutOrPost; later ops join the list
                // already waiting, so a burst of notifications asks for layout once.
                if (((ArrayList) obj).size() == 1) {
                    recyclerViewDataObserver.requestLayoutOrPost();
                }
            }
        }
    }

    public final void dispatchItemRangeChanged(int i, int i2, String str) {
        for (int size = this.mObservers.size() - 1; size >= 0; size--) {
            RecyclerViewDataObserver recyclerViewDataObserver = (RecyclerViewDataObserver) this.mObservers.get(size);
            RecyclerView recyclerView = recyclerViewDataObserver.recyclerView;
            recyclerView.i(null);
            AdapterUpdateQueue updateQueue = recyclerView.d;
            // A count below 1 is ignored; the payload string str travels on the type-4 op.
            if (i2 >= 1) {
                Object obj2 = updateQueue.pendingUpdates;
                ((ArrayList) obj2).add(updateQueue.obtainUpdateOp(str, 4, i, i2));
                updateQueue.updateTypes |= 4;
                if (((ArrayList) obj2).size() == 1) {
                    recyclerViewDataObserver.requestLayoutOrPost();
                }
            }
        }
    }

    public final void dispatchItemRangeInserted(int i, int i2) {
        for (int size = this.mObservers.size() - 1; size >= 0; size--) {
            RecyclerViewDataObserver recyclerViewDataObserver = (RecyclerViewDataObserver) this.mObservers.get(size);
            RecyclerView recyclerView = recyclerViewDataObserver.recyclerView;
            recyclerView.i(null);
            AdapterUpdateQueue updateQueue = recyclerView.d;
            // The first int is queued as the start and the second as the count, which must be at
            // least 1 for the type-1 op to be added.
            if (i2 >= 1) {
                Object obj = updateQueue.pendingUpdates;
                ((ArrayList) obj).add(updateQueue.obtainUpdateOp(null, 1, i, i2));
                updateQueue.updateTypes |= 1;
                if (((ArrayList) obj).size() == 1) {
                    recyclerViewDataObserver.requestLayoutOrPost();
                }
            }
        }
    }

    public final void dispatchItemRangeRemoved(int i, int i2) {
        for (int size = this.mObservers.size() - 1; size >= 0; size--) {
            RecyclerViewDataObserver recyclerViewDataObserver = (RecyclerViewDataObserver) this.mObservers.get(size);
            RecyclerView recyclerView = recyclerViewDataObserver.recyclerView;
            recyclerView.i(null);
            AdapterUpdateQueue updateQueue = recyclerView.d;
            // Removals follow the same pattern with type 2: zero or negative counts are dropped
            // before anything is queued.
            if (i2 >= 1) {
                Object obj = updateQueue.pendingUpdates;
                ((ArrayList) obj).add(updateQueue.obtainUpdateOp(null, 2, i, i2));
                updateQueue.updateTypes |= 2;
                if (((ArrayList) obj).size() == 1) {
                    recyclerViewDataObserver.requestLayoutOrPost();
                }
            }
        }
    }
}

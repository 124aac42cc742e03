/*
 * Prefetches RecyclerView items between frames. addPosition records scroll deltas and posts this
 * runnable at most once until it runs. run turns the latest drawing time of the visible views into
 * a deadline. flushTasks gathers each visible view's prefetch positions into reusable task items,
 * sorts them and fetches each one, including positions inside nested RecyclerViews. postedTime is
 * nonzero only while a run is pending.
 */
package app.backup;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

public final class PrefetchWorker implements Runnable {
    public static final ThreadLocal threadLocal = new ThreadLocal();
    public static final SortComparator TASK_COMPARATOR = new SortComparator(17);
    /**
     * RecyclerViews this worker prefetches for; views whose window is not visible are skipped on
     * each pass.
     */
    public ArrayList views;
    /**
     * Pool of task items kept across runs: items are reused by index and cleared after use rather
     * than removed.
     */
    public ArrayList tasks;
    public long postedTime;
    /**
     * Added to the latest drawing time to get the prefetch deadline.
     */
    public long frameIntervalNanos;

    public static ViewHolderBase prefetchHolder(RecyclerView recyclerView, int position, long deadlineNs) {
        // If any checked holder already shows this position and is valid, nothing is fetched and
        // null is returned.
        int childCount = recyclerView.e.I();
        for (int i = 0; i < childCount; i++) {
            ViewHolderBase holder = RecyclerView.I(recyclerView.e.H(i));
            if (holder.position == position && !holder.isInvalid()) {
                return null;
            }
        }
        RecycleBin recycleBin = recyclerView.b;
        ViewHolderBase prefetched;
        try {
            recyclerView.P();
            // The fetch runs between P() and Q(false); Q sits in finally, so it runs even if
            // fetching throws.
            prefetched = recycleBin.tryGetViewHolder(deadlineNs, position);
            if (prefetched != null) {
                // A bound, valid holder is recycled as a view, and any other goes to the pool;
                // either way it is still returned, so the caller can reach its nested
                // RecyclerView.
                if (prefetched.isBound() && !prefetched.isInvalid()) {
                    recycleBin.recycleView(prefetched.itemView);
                } else {
                    recycleBin.addToPool(prefetched, false);
                }
            }
        } finally {
            recyclerView.Q(false);
        }
        return prefetched;
    }

    public final void addPosition(RecyclerView recyclerView, int dx, int dy) {
        // Posts only if no run is pending: the first call sets postedTime and posts, and later
        // calls before run only update dx and dy.
        if (recyclerView.q && this.postedTime == 0) {
            this.postedTime = recyclerView.getNanoTime();
            recyclerView.post(this);
        }
        PrefetchState prefetchState = recyclerView.d0;
        prefetchState.dx = dx;
        prefetchState.dy = dy;
    }

    public final void flushTasks(long deadlineNs) {
        PrefetchTaskItem prefetchTaskItem;
        ArrayList viewList = this.views;
        int size = viewList.size();
        int totalTaskCount = 0;
        // First pass collects positions and counts them, so the task list can reserve capacity
        // once.
        for (int i = 0; i < size; i++) {
            RecyclerView recyclerView = (RecyclerView) viewList.get(i);
            if (recyclerView.getWindowVisibility() == 0) {
                PrefetchState prefetchState = recyclerView.d0;
                prefetchState.collectPrefetchPositions(recyclerView, false);
                totalTaskCount += prefetchState.count;
            }
        }
        ArrayList taskList = this.tasks;
        taskList.ensureCapacity(totalTaskCount);
        int taskIndex = 0;
        for (int i = 0; i < size; i++) {
            RecyclerView visibleView = (RecyclerView) viewList.get(i);
            if (visibleView.getWindowVisibility() == 0) {
                PrefetchState visibleState = visibleView.d0;
                // Velocity is the summed absolute deltas, e.g. dx 30 and dy -50 give 80.
                int velocity = Math.abs(visibleState.dx) + Math.abs(visibleState.dy);
                // positions holds (position, distance) pairs, hence the step of 2 up to count*2.
                for (int j = 0; j < visibleState.count * 2; j += 2) {
                    if (taskIndex >= taskList.size()) {
                        prefetchTaskItem = new PrefetchTaskItem();
                        taskList.add(prefetchTaskItem);
                    } else {
                        prefetchTaskItem = (PrefetchTaskItem) taskList.get(taskIndex);
                    }
                    int[] positions = (int[]) visibleState.positions;
                    int distance = positions[j + 1];
                    // With velocity 80, an item at distance 60 is immediate and one at 100 is not.
                    prefetchTaskItem.immediate = distance <= velocity;
                    prefetchTaskItem.viewVelocity = velocity;
                    prefetchTaskItem.distanceToItem = distance;
                    prefetchTaskItem.view = visibleView;
                    prefetchTaskItem.position = positions[j];
                    taskIndex++;
                }
            }
        }
        Collections.sort(taskList, TASK_COMPARATOR);
        for (int i = 0; i < taskList.size(); i++) {
            PrefetchTaskItem task = (PrefetchTaskItem) taskList.get(i);
            RecyclerView taskView = task.view;
            if (taskView != null) {
                // Immediate tasks get Long.MAX_VALUE as deadline, so the frame deadline never
                // stops them.
                long taskDeadlineNs = task.immediate ? Long.MAX_VALUE : deadlineNs;
                ViewHolderBase prefetchHolder = prefetchHolder(taskView, task.position, taskDeadlineNs);
                // Nested prefetch only applies to a bound, valid holder that holds a live nested
                // RecyclerView reference.
                if (prefetchHolder != null && prefetchHolder.nestedRecyclerView != null && prefetchHolder.isBound() && !prefetchHolder.isInvalid()) {
                    RecyclerView recyclerView = (RecyclerView) prefetchHolder.nestedRecyclerView.get();
                    if (recyclerView != null) {
                        // When its flag A is set and it has children, its animations end and all
                        // its views and scrap are recycled before its positions are collected.
                        if (recyclerView.A && recyclerView.e.I() != 0) {
                            ItemAnimatorBase itemAnimatorBase = recyclerView.J;
                            if (itemAnimatorBase != null) {
                                itemAnimatorBase.endAnimations();
                            }
                            LayoutManagerBase layoutManager = recyclerView.m;
                            RecycleBin recycleBin = recyclerView.b;
                            if (layoutManager != null) {
                                layoutManager.removeAndRecycleAllViews(recycleBin);
                                recyclerView.m.removeAndRecycleScrap(recycleBin);
                            }
                            recycleBin.scrap.clear();
                            recycleBin.recycleCachedViews();
                        }
                        PrefetchState nestedState = recyclerView.d0;
                        nestedState.collectPrefetchPositions(recyclerView, true);
                        if (nestedState.count != 0) {
                            try {
                                TraceSections.beginSection("RV Nested Prefetch");
                                RecyclerState state = recyclerView.e0;
                                Adapter2 adapter2 = recyclerView.l;
                                // Sets the nested view's state fields to fixed values before its
                                // positions are fetched.
                                state.layoutStep = 1;
                                state.itemCount = adapter2.getItemCount();
                                state.inPreLayout = false;
                                state.trackOldChanges = false;
                                state.measuring = false;
                                for (int k = 0; k < nestedState.count * 2; k += 2) {
                                    // Nested positions use the frame deadline, not the immediate
                                    // one.
                                    prefetchHolder(recyclerView, ((int[]) nestedState.positions)[k], deadlineNs);
                                }
                            } finally {
                                TraceSections.endSection();
                            }
                        }
                    }
                }
                // Clearing the item drops the view reference and leaves an empty slot for the next
                // run.
                task.immediate = false;
                task.viewVelocity = 0;
                task.distanceToItem = 0;
                task.view = null;
                task.position = 0;
            } else {
                // tasks are sorted, so the first empty one ends the list
                break;
            }
        }
    }

    @Override
    public final void run() {
        try {
            TraceSections.beginSection("RV Prefetch");
            ArrayList viewList = this.views;
            // With no views there is nothing to prefetch, but finally still clears postedTime.
            if (!viewList.isEmpty()) {
                int size = viewList.size();
                long latestFrameMs = 0;
                for (int i = 0; i < size; i++) {
                    View view = (RecyclerView) viewList.get(i);
                    if (view.getWindowVisibility() == 0) {
                        latestFrameMs = Math.max(view.getDrawingTime(), latestFrameMs);
                    }
                }
                // Zero means no view was visible, so no flush happens; e.g. a drawing time of 1000
                // ms with a 16,666,667 ns interval gives a deadline of 1,016,666,667 ns.
                if (latestFrameMs != 0) {
                    flushTasks(TimeUnit.MILLISECONDS.toNanos(latestFrameMs) + this.frameIntervalNanos);
                }
            }
        } finally {
            // Reset in finally so addPosition can post again even if a flush throws.
            this.postedTime = 0L;
            TraceSections.endSection();
        }
    }
}

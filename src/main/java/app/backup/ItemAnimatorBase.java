/*
 * Abstract item animator with per-kind durations and an AnimatorOwner link to the RecyclerView.
 * Subclasses supply the animate and run methods; endAnimation hands a finished holder to
 * removeAnimatedView, which does nothing without an owner, makes the holder recyclable, drops its
 * layout info and may pull its view out of the hidden views for recycling.
 */
package app.backup;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public abstract class ItemAnimatorBase {

    public long moveDuration;
    public long removeDuration;
    public long addDuration;
    public long changeDuration;
    public ArrayList pendingAnimations;
    public AnimatorOwner recyclerHelper;

    public abstract boolean animateChange(ViewHolderBase oldHolder, ViewHolderBase newHolder, Point preInfo, Point postInfo);

    public abstract void runPendingAnimations();

    public void endAnimation(ViewHolderBase holder) {
        this.removeAnimatedView(holder);
    }


    public abstract boolean isRunning();

    /**
     * Returns early for removed holders and for holders with bit 4 set in flags; otherwise the
     * holder goes to its owning RecyclerView's F, when an owner exists.
     */
    public static void detachFromRecyclerView(ViewHolderBase holder) {
        int flags = holder.flags;
        if (holder.isRemoved()) {
            return;
        }
        if ((flags & 4) == 0) {
            RecyclerView owner = holder.owner;
            if (owner != null) {
                owner.F(holder);
            }
        }
    }

    public abstract void animateRemove(ViewHolderBase holder);

    public final void removeAnimatedView(ViewHolderBase holder) {
        AnimatorOwner helper = this.recyclerHelper;
        if (helper != null) {
            View itemView = holder.itemView;
            holder.setIsRecyclable(true);
            // Pre-layout info is cleared only when no post-layout info was recorded; post-layout
            // info is always cleared.
            if ((holder.preLayoutInfo != null) && (holder.postLayoutInfo == null)) {
                holder.preLayoutInfo = null;
            }
            holder.postLayoutInfo = null;
            // Holders with bit 0x10 in flags keep their view where it is.
            if ((holder.flags & 0x10) == 0) {
                RecyclerView recyclerView = helper.recyclerView;
                recyclerView.c0();
                FileCallback childHelper = recyclerView.e;
                boolean removed = true;
                AnimatorOwner childOwner = (AnimatorOwner) childHelper.animatorOwner;
                ViewGroup container = childOwner.recyclerView;
                int index = container.indexOfChild(itemView);
                // Index -1 means the view is not a child of the container, so it is removed from
                // the helper and still counted as removed for recycling.
                if (index == -1) {
                    childHelper.removeView(itemView);
                } else {
                    HiddenViewSet hiddenViews =
                            (HiddenViewSet) childHelper.hiddenViews;
                    if (hiddenViews.contains(index)) {
                        hiddenViews.remove(index);
                        childHelper.removeView(itemView);
                        childOwner.removeViewAt(index);
                    } else {
                        // A child that is not in the hidden set is left in place and is not
                        // recycled.
                        removed = false;
                    }
                }

                if (removed) {
                    ViewHolderBase removedHolder = RecyclerView.I(itemView);
                    recyclerView.b.unscrapView(removedHolder);
                    recyclerView.b.recycleView(removedHolder);
                }

                recyclerView.d0(!removed);
                // For a temporary holder whose view was not removed, the view is also passed to
                // removeDetachedView with animation off.
                if (!removed && holder.isTemporary()) {
                    recyclerView.removeDetachedView(itemView, false);
                }
            }
        }
    }
}

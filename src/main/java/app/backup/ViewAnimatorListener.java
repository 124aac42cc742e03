/*
 * Finishes one side of a list item change animation: kind 0 handles the record's old holder and
 * any other kind the new one. When the animation ends, the view is reset to rest, the holder is
 * reported finished and removed from the owner's running change animations, and the owner is asked
 * whether everything is done.
 */
package app.backup;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;

public final class ViewAnimatorListener extends AnimatorListenerAdapter {
    public final int kind;
    public final ViewPropertyAnimator animator;
    public final ChangeRecord holder;
    public final View view;
    public final ListItemAnimator owner;

    public ViewAnimatorListener(ListItemAnimator owner, ChangeRecord holder, ViewPropertyAnimator animator, View view, int t) {
        this.kind = t;
        this.owner = owner;
        this.holder = holder;
        this.animator = animator;
        this.view = view;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        switch (this.kind) {
            case 0:
                // Detaching first keeps this listener from firing again for a later animation run
                // on the same ViewPropertyAnimator.
                this.animator.setListener(null);
                View view = this.view;
                // Full opacity and zero translation leave the view at rest before it is rebound or
                // reused.
                view.setAlpha(1.0f);
                view.setTranslationX(0.0f);
                view.setTranslationY(0.0f);
                ChangeRecord record = this.holder;
                ViewHolderBase viewHolderBase = record.oldHolder;
                ListItemAnimator itemAnimator = this.owner;
                itemAnimator.dispatchFinished(viewHolderBase);
                // Removal precedes finishIfDone so that call sees changeAnimations without this
                // holder.
                itemAnimator.changeAnimations.remove(record.oldHolder);
                itemAnimator.finishIfDone();
                return;
            default:
                this.animator.setListener(null);
                View view2 = this.view;
                view2.setAlpha(1.0f);
                view2.setTranslationX(0.0f);
                view2.setTranslationY(0.0f);
                ChangeRecord record2 = this.holder;
                ViewHolderBase viewHolderBase2 = record2.newHolder;
                ListItemAnimator itemAnimator2 = this.owner;
                itemAnimator2.dispatchFinished(viewHolderBase2);
                itemAnimator2.changeAnimations.remove(record2.newHolder);
                itemAnimator2.finishIfDone();
                return;
        }
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationStart(Animator animator) {
        switch (this.kind) {
            // Start reads the holder but dispatches nothing and changes no state.
            case 0:
                ViewHolderBase viewHolderBase = this.holder.oldHolder;
                this.owner.getClass();
                return;
            default:
                ViewHolderBase viewHolderBase2 = this.holder.newHolder;
                this.owner.getClass();
                return;
        }
    }
}

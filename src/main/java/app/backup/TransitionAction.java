/*
 * Transition listener whose kind selects how it reacts when a transition signals it through
 * execute. Kind 0 restores a view's transition alpha to 1, and kind 1 starts the animators of the
 * next transition. Any other kind counts down a TransitionGroup and ends the group when its last
 * member finishes. Each branch removes this listener from the signalling transition, so it reacts
 * once per transition.
 */
package app.backup;

import android.view.View;

public final class TransitionAction extends TransitionCallback {
    public final int kind;
    public Object target;

    /**
     * Creates kind 2 with no target; target must be set to a TransitionGroup before run or execute
     * is called.
     */
    public TransitionAction() {
        this.kind = 2;
    }

    public TransitionAction(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public void run() {
        switch (this.kind) {
            case 2:
                TransitionGroup transitionGroup = (TransitionGroup) this.target;
                // started guards onGroupStart, so it runs only once until the group ends and
                // resets the flag.
                if (!transitionGroup.started) {
                    transitionGroup.onGroupStart();
                    transitionGroup.started = true;
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override
    public final void execute(TransitionNode transition) {
        switch (this.kind) {
            case 0:
                CloseableUtils viewUtils = TransitionViewUtils.impl;
                viewUtils.setTransitionAlpha((View) this.target, 1.0f);
                viewUtils.getClass();
                transition.removeListener(this);
                return;
            case 1:
                TransitionNode next = (TransitionNode) this.target;
                next.runAnimators();
                transition.removeListener(this);
                return;
            default:
                TransitionGroup transitionGroup = (TransitionGroup) this.target;
                // With remaining at 3, the third call brings it to 0. That call clears started so
                // the group can start again, then calls onGroupEnd.
                int i = transitionGroup.remaining - 1;
                transitionGroup.remaining = i;
                if (i == 0) {
                    transitionGroup.started = false;
                    transitionGroup.onGroupEnd();
                }
                transition.removeListener(this);
                return;
        }
    }
}

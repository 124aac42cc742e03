/*
 * Holds a receiver and a kind and runs as a no-argument action. invoke casts the stored receiver
 * to OnBackPressedDispatcher, asks it to update its enabled callbacks, and returns Unit. Kind 0
 * and every other kind take this same path.
 */
package app.backup;

import androidx.activity.OnBackPressedDispatcher;

public final class ActivityFinishTask extends BaseLambda implements BackInvokedAction {
    public final int kind;

    public ActivityFinishTask(int arity, Object receiver, Class owner, String name, String signature, int flags, int kind) {
        super(arity, receiver, owner, name, signature, flags);
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                ((OnBackPressedDispatcher) this.receiver).updateEnabledCallbacks();
                return Unit.INSTANCE;
            default:
                ((OnBackPressedDispatcher) this.receiver).updateEnabledCallbacks();
                return Unit.INSTANCE;
        }
    }
}

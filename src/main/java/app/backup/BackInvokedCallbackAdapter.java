package app.backup;

import android.window.OnBackInvokedCallback;

/**
 * The platform back callback over an action, as OnBackPressedDispatcher's Api33Impl builds it: each
 * back invocation runs the action. kind is kept as the callers pass it (2); the callback does not
 * read it.
 */
public final class BackInvokedCallbackAdapter implements OnBackInvokedCallback {
    public final int kind;
    public final BackInvokedAction action;

    public BackInvokedCallbackAdapter(int kind, BackInvokedAction action) {
        this.kind = kind;
        this.action = action;
    }

    @Override
    public void onBackInvoked() {
        // Nothing is filtered here, so every back invocation runs the action once.
        action.invoke();
    }
}

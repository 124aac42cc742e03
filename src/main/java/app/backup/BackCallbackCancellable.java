/*
 * Undoes one back-press callback registration. cancel takes the callback out of the dispatcher's
 * queue and clears it as the dispatcher's in-progress callback if it holds that role. It then
 * removes this handle from the callback's own list and runs the back-invoked action once before
 * dropping it.
 */
package app.backup;

public final class BackCallbackCancellable implements CancelHandle {
    public final androidx.activity.OnBackPressedDispatcher dispatcher;
    public final BackPressHandler callback;

    public BackCallbackCancellable(androidx.activity.OnBackPressedDispatcher dispatcher, BackPressHandler callback) {
        Intrinsics.checkNotNullParameter(callback, "onBackPressedCallback");
        this.dispatcher = dispatcher;
        this.callback = callback;
    }

    @Override
    public final void cancel() {
        androidx.activity.OnBackPressedDispatcher dispatcher = this.dispatcher;
        CallbackQueue callbacks = dispatcher.onBackPressedCallbacks;
        BackPressHandler callback = this.callback;
        callbacks.remove(callback);
        // The in-progress reference is reset only when it points at this exact callback; another
        // in-progress callback is left alone.
        if (Intrinsics.areEqual(dispatcher.inProgressCallback, callback)) {
            callback.getClass();
            dispatcher.inProgressCallback = null;
        }
        callback.getClass();
        callback.callbacks.remove(this);
        BackInvokedAction backInvokedAction = callback.backInvokedAction;
        if (backInvokedAction != null) {
            backInvokedAction.invoke();
        }
        // Nulling the action after it runs means a second cancel finds null and does not run it
        // again.
        callback.backInvokedAction = null;
    }
}

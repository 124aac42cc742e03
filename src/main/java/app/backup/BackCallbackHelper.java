/*
 * Wraps Android's back-invoked callback API: it builds an OnBackInvokedCallback around a
 * BackInvokedAction, and registers or unregisters callbacks on an OnBackInvokedDispatcher.
 * Dispatcher and callback arrive typed as Object and are cast, so passing any other type throws
 * ClassCastException.
 */
package app.backup;

import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;
import kotlin.jvm.internal.Intrinsics;

public final class BackCallbackHelper {
    public static final BackCallbackHelper INSTANCE = new BackCallbackHelper();

    public final OnBackInvokedCallback createBackCallback(BackInvokedAction onBackInvoked) {
        Intrinsics.checkNotNullParameter(onBackInvoked, "onBackInvoked");
        return new BackInvokedCallbackAdapter(2, onBackInvoked);
    }

    /**
     * The int is forwarded as the priority argument of registerOnBackInvokedCallback; the same
     * callback object must later be passed to unregisterCallback to remove it.
     */
    public final void registerCallback(Object dispatcher, int i, Object callback) {
        Intrinsics.checkNotNullParameter(dispatcher, "dispatcher");
        Intrinsics.checkNotNullParameter(callback, "callback");
        ((OnBackInvokedDispatcher) dispatcher).registerOnBackInvokedCallback(i, (OnBackInvokedCallback) callback);
    }

    public final void unregisterCallback(Object dispatcher, Object callback) {
        Intrinsics.checkNotNullParameter(dispatcher, "dispatcher");
        Intrinsics.checkNotNullParameter(callback, "callback");
        ((OnBackInvokedDispatcher) dispatcher).unregisterOnBackInvokedCallback((OnBackInvokedCallback) callback);
    }
}

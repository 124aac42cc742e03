/*
 * Turns a wrapped BackInvokedAction into a no-argument Kotlin lambda whose behaviour depends on
 * kind. Kind 0 runs the action and returns Unit. Kind 1 returns the action's result cast to
 * ViewModelStoreOwner. Kind 2 returns the result as a List, but replaces
 * SSLPeerUnverifiedException with an empty list. Kind 3 and any higher kind run the action only
 * when it is non-null. getValue simply hands off to invoke.
 */
package app.backup;

import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;

import androidx.lifecycle.ViewModelStoreOwner;
import kotlin.collections.EmptyList;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

public final class ForwardingCallable extends Lambda<Object> implements BackInvokedAction {
    public final int kind;
    public final BackInvokedAction action;

    public ForwardingCallable(BackInvokedAction action, int kind) {
        super(0);
        this.kind = kind;
        this.action = action;
    }

    // BackInvokedAction's value is this action's result
    @Override
    public final Object getValue() {
        return invoke();
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.action.invoke();
                return Unit.INSTANCE;
            case 1:
                // If the action returns anything other than a ViewModelStoreOwner, this cast
                // throws ClassCastException. A null result passes through.
                return (ViewModelStoreOwner) this.action.invoke();
            case 2: {
                List list;
                try {
                    // the call may throw this checked exception without declaring it
                    if (false) {
                        throw (SSLPeerUnverifiedException) null;
                    }
                    list = (List) this.action.invoke();
                } catch (SSLPeerUnverifiedException e) {
                    // A peer-verification failure is swallowed here, so callers get an empty list
                    // instead of an exception.
                    list = EmptyList.INSTANCE;
                }
                return list;
            }
            case 3: {
                BackInvokedAction action = this.action;
                if (action != null) {
                    action.invoke();
                }
                return Unit.INSTANCE;
            }
            // Every kind outside 0 to 3 behaves exactly like kind 3.
            default: {
                BackInvokedAction action = this.action;
                if (action != null) {
                    action.invoke();
                }
                return Unit.INSTANCE;
            }
        }
    }
}

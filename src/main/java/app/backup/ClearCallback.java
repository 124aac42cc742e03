/*
 * Wraps a zero-argument callback around an owner object and picks its action by kind: kind 1 walks
 * the owner's b list and then sets the owner's c field to null, while kind 0 and every other kind
 * call the owner's b method. Each branch returns Unit.INSTANCE.
 */
package app.backup;

import java.util.ListIterator;
import kotlin.jvm.internal.Lambda;

public final class ClearCallback extends Lambda<Object> implements BackInvokedAction {

    /**
     * Selects the branch in getValue; any value other than 0 or 1 behaves like 0.
     */
    public final int kind;

    public final androidx.activity.a_2 callback;

    public ClearCallback(androidx.activity.a_2 owner, int i) {
        super(0);
        this.kind = i;
        this.callback = owner;
    }

    @Override
    public final Object getValue() {
        switch (this.kind) {
            case 0:
                this.callback.b();
                return Unit.INSTANCE;
            case 1: {
                androidx.activity.a_2 owner = this.callback;
                game callbacks = owner.b;
                // Starting the iterator at size() puts it past the last element, so each
                // previous() call moves from the end toward the front.
                ListIterator listIterator = callbacks.listIterator(callbacks.size());
                // Looks up the last enabled handler; the result is not used
                BackPressHandler handler;
                while (true) {
                    if (!listIterator.hasPrevious()) {
                        handler = null;
                        break;
                    }
                    Object previous = listIterator.previous();
                    handler = (BackPressHandler) previous;
                    if (handler.enabled) {
                        break;
                    }
                }
                owner.c = null;
                return Unit.INSTANCE;
            }
            default:
                this.callback.b();
                return Unit.INSTANCE;
        }
    }
}

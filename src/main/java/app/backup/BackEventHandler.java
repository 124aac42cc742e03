/*
 * Picks which back callback of an OnBackPressedDispatcher should handle a back event, as a
 * one-argument function whose behavior depends on kind. Both branches walk the dispatcher's
 * callback list from its last entry backward and stop at the first BackPressHandler whose enabled
 * flag is set, so the enabled callback nearest the end of the list wins. Only kind 0 stores that
 * choice on the dispatcher.
 */
package app.backup;

import androidx.activity.OnBackPressedDispatcher;

import java.util.ListIterator;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class BackEventHandler extends Lambda<Object> implements Function1<Object, Object> {

    public final int kind;
    public final OnBackPressedDispatcher dispatcher;

    public BackEventHandler(OnBackPressedDispatcher dispatcher, int kind) {
        super(1);
        this.kind = kind;
        this.dispatcher = dispatcher;
    }

    @Override
    public final Object invoke(Object event) {
        switch (this.kind) {
            case 0: {
                BackEvent backEvent = (BackEvent) event;
                OnBackPressedDispatcher dispatcher = this.dispatcher;
                ItemList2 callbacks = dispatcher.onBackPressedCallbacks;
                // Starting the iterator at size() places it after the last element, so previous()
                // yields entries from the end backward; an empty list goes straight to null.
                ListIterator iterator = callbacks.listIterator(callbacks.size());

                Object callback;
                do {
                    if (!iterator.hasPrevious()) {
                        callback = null;
                        break;
                    }

                    callback = iterator.previous();
                } while (!((BackPressHandler) callback).enabled);

                // Null is stored when no callback is enabled.
                dispatcher.inProgressCallback = (BackPressHandler) callback;
                return Unit.INSTANCE;
            }
            default: {
                BackEvent backEvent = (BackEvent) event;
                ItemList2 callbacks = this.dispatcher.onBackPressedCallbacks;
                ListIterator iterator = callbacks.listIterator(callbacks.size());

                Object callback;
                do {
                    if (!iterator.hasPrevious()) {
                        callback = null;
                        break;
                    }

                    callback = iterator.previous();
                } while (!((BackPressHandler) callback).enabled);

                BackPressHandler handler = (BackPressHandler) callback;
                return Unit.INSTANCE;
            }
        }
    }
}

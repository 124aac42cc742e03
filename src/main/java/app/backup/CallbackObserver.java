/*
 * A ResultCallback that hands each accepted value to a Kotlin Function1 and bases equality and
 * hashing on that function alone. The kind field picks a switch branch in accept, getCallback,
 * equals and hashCode, but every branch does the same thing. So two observers with different kinds
 * and equal callbacks compare equal and hash alike.
 */
package app.backup;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class CallbackObserver implements ResultCallback {
    public final Function1<Object, Object> callback;
    public final int kind;

    public CallbackObserver(Function1<Object, Object> callback, int kind) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final void accept(Object obj) {
        // The callback's return value is discarded.
        switch (this.kind) {
            case 0:
                Function1<Object, Object> callback = getCallback();
                callback.invoke(obj);
                break;
            case 1:
                Function1<Object, Object> callback1 = getCallback();
                callback1.invoke(obj);
                break;
            default:
                Function1<Object, Object> callback2 = getCallback();
                callback2.invoke(obj);
                break;
        }
    }

    public final Function1<Object, Object> getCallback() {
        return switch (kind) {
            case 0 -> callback;
            case 1 -> callback;
            default -> callback;
        };
    }

    @Override
    public final boolean equals(Object obj) {
        return switch (kind) {
            case 0 -> (obj instanceof ResultCallback && obj instanceof CallbackObserver &&
                    !(!(Intrinsics.areEqual(callback, ((CallbackObserver) obj).getCallback()))));
            case 1 -> (obj instanceof ResultCallback && obj instanceof CallbackObserver &&
                    !(!(Intrinsics.areEqual(callback, ((CallbackObserver) obj).getCallback()))));
            default -> (obj instanceof ResultCallback && obj instanceof CallbackObserver &&
                    !(!(Intrinsics.areEqual(callback, ((CallbackObserver) obj).getCallback()))));
        };
    }

    @Override
    public final int hashCode() {
        // This matches equals because both depend only on callback. It needs a non-null callback,
        // since hashCode is called on it directly.
        return switch (kind) {
            case 0 -> callback.hashCode();
            case 1 -> callback.hashCode();
            default -> callback.hashCode();
        };
    }
}

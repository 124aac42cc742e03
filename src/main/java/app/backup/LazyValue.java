package app.backup;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

/**
 * A value made on first use, handed on to Kotlin's synchronized lazy. A subclass made without an
 * initializer supplies getValue itself.
 */
public class LazyValue {
    private final Lazy<Object> delegate;

    public LazyValue() {
        // No delegate: a subclass must override getValue, or getValue throws NullPointerException.
        this.delegate = null;
    }

    public LazyValue(Function0<Object> initializer) {
        // Synchronized: the initializer runs once even when threads race.
        this.delegate = LazyKt.lazy(initializer);
    }

    public Object getValue() {
        return delegate.getValue();
    }

    /** The same value, under the name Glide's memoizing supplier uses. */
    public Object get() {
        return getValue();
    }
}

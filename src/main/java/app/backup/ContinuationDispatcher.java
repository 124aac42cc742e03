/*
 * Base for dispatchers that run coroutine work: subclasses supply dispatch, and this class answers
 * context lookups and removals for its own key. getElement and minusKey use the same key test. A
 * ContinuationKey matches when it is this element's key or has it as its base key, and its caster
 * must also turn this dispatcher into a non-null KeyHolder. Any other key matches only when it is
 * nw.c itself. isDispatchNeeded is true unless the instance is an Unconfined.
 */
package app.backup;

import app.backup.nw;
import kotlinx.coroutines.DebugStringsKt;

public abstract class ContinuationDispatcher extends ContextElement implements ContinuationInterceptor {
    public static final ContinuationKey KEY = new ContinuationKey(nw.c, PathSegmentFormatter.DEFAULT);

    public ContinuationDispatcher() {
        // Passes nw.c to the superclass; the lookups below compare keys against this.key.
        super(nw.c);
    }

    @Override
    public final KeyHolder getElement(ResourceEncoder key) {
        boolean isContinuationKey = key instanceof ContinuationKey;
        if (isContinuationKey) {
            ContinuationKey continuationKey = (ContinuationKey) key;
            ResourceEncoder ownKey = this.key;
            Intrinsics.checkNotNullParameter(ownKey, "key");
            // A polymorphic key matches when it is this element's key or its base key
            if (ownKey == continuationKey || continuationKey.baseKey == ownKey) {
                // The caster decides whether this dispatcher counts as the requested element; a
                // null result makes the lookup return null.
                KeyHolder element = (KeyHolder) continuationKey.caster.cast(this);
                if (!(element instanceof KeyHolder)) {
                    element = null;
                }
                return element;
            }
            return null;
        }
        if (nw.c == key) {
            return this;
        }
        return null;
    }

    public abstract void dispatch(CoroutineContext coroutineContext, Runnable runnable);

    public boolean isDispatchNeeded() {
        // Only Unconfined instances report false; every other subclass reports true unless it
        // overrides this method.
        return !(this instanceof Unconfined);
    }

    @Override
    public final CoroutineContext minusKey(ResourceEncoder key) {
        boolean isContinuationKey = key instanceof ContinuationKey;
        EmptyContext2 emptyContext2 = EmptyContext2.INSTANCE;
        if (isContinuationKey) {
            ContinuationKey continuationKey = (ContinuationKey) key;
            ResourceEncoder ownKey = this.key;
            Intrinsics.checkNotNullParameter(ownKey, "key");
            // Mirrors getElement: a matching key removes this element and leaves the empty
            // context, and any other key returns this unchanged.
            return ((ownKey == continuationKey || continuationKey.baseKey == ownKey) && ((KeyHolder) continuationKey.caster.cast(this)) != null) ? emptyContext2 : this;
        }
        return nw.c == key ? emptyContext2 : this;
    }

    @Override
    public String toString() {
        // Yields the simple class name, '@' and the hex identity address, for example a name
        // followed by "@1a2b3c".
        return getClass().getSimpleName() + '@' + DebugStringsKt.getHexAddress(this);
    }
}

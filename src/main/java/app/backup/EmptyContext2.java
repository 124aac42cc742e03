/*
 * Acts as a coroutine context that holds no elements and is shared through INSTANCE: combining it
 * with another context yields that context, lookups find nothing, folding returns the initial
 * value, and removing a key leaves it unchanged.
 */
package app.backup;

import kotlin.jvm.functions.Function2;

import java.io.Serializable;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.internal.Intrinsics;

/*
 * An empty coroutine context.
 */
public final class EmptyContext2 implements CoroutineContext, Serializable {
	public static final EmptyContext2 INSTANCE = new EmptyContext2();

	@Override
	public final CoroutineContext plus(CoroutineContext context) {
		Intrinsics.checkNotNullParameter(context, "context");
		return context;
	}

	@Override
	public final CoroutineContext.Element get(CoroutineContext.Key key) {
		Intrinsics.checkNotNullParameter(key, "key");
		return null;
	}

	@Override
	public final Object fold(Object initial, Function2 operation) {
		return initial;
	}

	@Override
	public final CoroutineContext minusKey(CoroutineContext.Key key) {
		Intrinsics.checkNotNullParameter(key, "key");
		return this;
	}

	@Override
	public final int hashCode() {
		// The hash is fixed at 0 because there are no elements to hash.
		return 0;
	}

	@Override
	public final String toString() {
		return "EmptyCoroutineContext";
	}
}

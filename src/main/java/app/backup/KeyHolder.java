/*
 * Coroutine context element interface that exposes the key it is stored under.
 */
package app.backup;

import kotlin.coroutines.CoroutineContext;

public interface KeyHolder extends CoroutineContext.Element {
    CoroutineContext.Key getKey();
}

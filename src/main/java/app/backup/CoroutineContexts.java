package app.backup;

import kotlin.ResultKt;

/** Kotlin's coroutine helpers, for callers that name them CoroutineContexts. */
public final class CoroutineContexts {
    private CoroutineContexts() {
    }

    /** Throws the failure a resumed coroutine was handed, if it was handed one. */
    public static void throwOnFailure(Object result) {
        // Returns normally for anything but a failure, null included.
        ResultKt.throwOnFailure(result);
    }
}

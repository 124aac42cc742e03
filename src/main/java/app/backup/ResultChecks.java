package app.backup;

import kotlin.ResultKt;

/**
 * Rethrows a failed Kotlin Result passed into invokeSuspend; hands on to kotlin.ResultKt.
 */
public class ResultChecks {
    protected ResultChecks() {
    }

    public static void throwOnFailure(Object result) {
        ResultKt.throwOnFailure(result);
    }

    public static void throwIfFailure(Object result) {
        ResultKt.throwOnFailure(result);
    }
}

package app.backup;

import kotlin.coroutines.Continuation;

/** Kotlin's base of a suspend lambda with two parameters (scope and continuation). */
public abstract class SuspendLambda extends kotlin.coroutines.jvm.internal.SuspendLambda {
    protected SuspendLambda(Continuation completion) {
        super(2, completion);
    }
}

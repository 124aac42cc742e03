package app.backup;

import kotlin.coroutines.Continuation;

/**
 * The callers' form of Kotlin's SuspendLambda: every block here takes (scope, continuation), so
 * the arity is 2.
 */
public abstract class SuspendLambda extends kotlin.coroutines.jvm.internal.SuspendLambda {
    protected SuspendLambda(Continuation completion) {
        super(2, completion);
    }
}

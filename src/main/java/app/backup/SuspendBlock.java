package app.backup;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

/**
 * Base of the Java-written suspend lambdas taking (scope, continuation): Kotlin's SuspendLambda
 * with arity 2.
 */
public abstract class SuspendBlock extends SuspendLambda {
    public SuspendBlock(Continuation completion) {
        // Arity 2 matches invoke(scope, continuation).
        super(2, completion);
    }
}

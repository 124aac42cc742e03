package app.backup;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * The callers' form of Kotlin's SuspendLambda: a coroutine body made by create(value, completion)
 * and run by invokeSuspend. Each subclass implements Function2 (scope, continuation) itself, so this
 * extends ContinuationImpl, which the coroutine machinery starts through create like a lambda.
 */
public abstract class SuspendLambda extends ContinuationImpl {
    protected SuspendLambda(Continuation completion) {
        // No arity is given here; each subclass's Function2 declares its two arguments.
        super(completion);
    }
}

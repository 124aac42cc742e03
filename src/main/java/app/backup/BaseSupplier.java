package app.backup;

import kotlin.jvm.internal.Lambda;

/**
 * Base of the Java-written Kotlin lambdas: Kotlin's Lambda, which knows its arity.
 */
public abstract class BaseSupplier extends Lambda<Object> {
    /**
     * arity is the number of arguments this lambda's invoke takes.
     */
    public BaseSupplier(int arity) {
        super(arity);
    }
}

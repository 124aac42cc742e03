package app.backup;

import kotlin.jvm.functions.Function1;

/**
 * A one-argument callback: Kotlin's (Any?) -> Any?, so Kotlin lambdas and these classes mix.
 */
public interface Callback2 extends Function1<Object, Object> {
}

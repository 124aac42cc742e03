package app.backup;

import kotlin.jvm.functions.Function2;

/** A suspend function of one parameter as Kotlin compiles it: invoke(parameter, continuation). */
public interface SuspendFunction extends Function2<Object, Object, Object> {
}

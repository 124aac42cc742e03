package app.backup;

/** Kotlin's function of two parameters with its type arguments erased to Object. */
public interface Function2 extends kotlin.jvm.functions.Function2<Object, Object, Object> {
}

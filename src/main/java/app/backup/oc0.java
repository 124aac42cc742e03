package app.backup;

import kotlin.jvm.internal.Intrinsics;

/** Kotlin's null and lateinit checks under the short name the callers use; hands on to Intrinsics. */
public final class oc0 {
    private oc0() {
    }

    /** A lateinit property read before it was set: always throws. */
    public static void Q(String propertyName) {
        // Throws an exception naming the property; this call never returns normally.
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }

    /** A non-null parameter check. */
    public static void m(Object value, String paramName) {
        // Throws when value is null, naming paramName in the message.
        Intrinsics.checkNotNullParameter(value, paramName);
    }

    /** A non-null check of a platform call's result. */
    public static void l(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }
}

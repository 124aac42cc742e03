package app.backup;

import kotlin.jvm.internal.Intrinsics;

/**
 * Kotlin's null checks (Intrinsics). Only the members AppPreferences calls; the class belongs to
 * the cross-cutting helpers (core1).
 */
public final class NullChecks {

    public static void checkParameterNotNull(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static void checkExpressionNotNull(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }
}

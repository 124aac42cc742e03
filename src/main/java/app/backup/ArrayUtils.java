package app.backup;

import java.util.List;

import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function1;

import org.jspecify.annotations.NonNull;

/** Kotlin's array helpers, for callers that name them ArrayUtils. */
public final class ArrayUtils {
    private ArrayUtils() {
    }

    /** The non-null elements; Kotlin sees their type as non-null. */
    public static <T> List<@NonNull T> filterNotNull(T[] array) {
        return ArraysKt.filterNotNull(array);
    }

    /** Each byte through the formatter, joined with no separator. */
    public static String toHex(byte[] bytes, Function1<? super Byte, ? extends CharSequence> digits) {
        // A limit of -1 means no truncation, so "..." never appears. For example, {0x0f, 0xa0}
        // with a two-digit formatter gives "0fa0".
        return ArraysKt.joinToString(bytes, "", "", "", -1, "...", digits);
    }
}

package app.backup;

import java.util.Comparator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

/**
 * Kotlin's collection functions under the name these callers use; each hands on to
 * kotlin.collections.
 */
public class CollectionUtils {
    protected CollectionUtils() {
    }

    /**
     * joinToString with Kotlin's default-argument mask: bit 2 prefix, 4 postfix, 8 limit, 16
     * truncated and 32 transform take their defaults ("", "", -1, "...", none).
     */
    public static String joinToString(Iterable items, CharSequence separator, CharSequence prefix,
                                      CharSequence postfix, Function1 transform, int defaults) {
        // Bits 8 and 16 are not read, so limit and truncated always take their defaults. Bit 32
        // drops transform, so items show through toString. For example, defaults 6 with ", " joins
        // [a, b] to "a, b".
        return CollectionsKt.joinToString(items, separator,
                (defaults & 2) != 0 ? "" : prefix,
                (defaults & 4) != 0 ? "" : postfix,
                -1, "...",
                (defaults & 32) != 0 ? null : transform);
    }

    /**
     * Throws NoSuchElementException on an empty list, while firstOrNull returns null instead.
     */
    public static Object first(List list) {
        return CollectionsKt.first(list);
    }

    public static Object firstOrNull(List list) {
        return CollectionsKt.firstOrNull(list);
    }

    public static List sortedWith(Iterable items, Comparator comparator) {
        return CollectionsKt.sortedWith(items, comparator);
    }

    /**
     * Same as sortedWith: returns a new sorted list and leaves items untouched.
     */
    public static List sorted(Iterable items, Comparator comparator) {
        return CollectionsKt.sortedWith(items, comparator);
    }

    public static List sort(Iterable items, Comparator comparator) {
        return CollectionsKt.sortedWith(items, comparator);
    }

    /**
     * A negative count throws IllegalArgumentException, and 0 gives an empty list.
     */
    public static List take(Iterable items, int count) {
        return CollectionsKt.take(items, count);
    }
}

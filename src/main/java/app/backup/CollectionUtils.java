package app.backup;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

/**
 * Kotlin's collection helpers. Only the member BackupItem calls; the class belongs to the
 * cross-cutting helpers (core1).
 */
public final class CollectionUtils {

    /**
     * Kotlin's joinToString; mask marks the arguments left at their defaults (bit 1 prefix, bit 2
     * postfix, bit 3 limit, bit 4 truncated), and a null prefix or postfix means none.
     */
    public static String joinToString(Iterable iterable, CharSequence separator, CharSequence prefix, CharSequence postfix, Function1 transform, int mask) {
        return CollectionsKt.joinToString(iterable, separator, prefix == null ? "" : prefix, postfix == null ? "" : postfix, -1, "...", transform);
    }
}

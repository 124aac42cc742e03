package app.backup;

import kotlin.collections.CollectionsKt;

/**
 * Kotlin's collection sizing for a list built from an iterable: its size when it is a collection,
 * else 10 (handed on to the stdlib).
 */
public final class IterableUtils {
    private IterableUtils() {
    }

    public static int collectionSizeOrDefault(Iterable<?> iterable) {
        // 10 is only a capacity hint; a collection's own size replaces it.
        return CollectionsKt.collectionSizeOrDefault(iterable, 10);
    }
}

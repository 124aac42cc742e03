package app.backup;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.collections.MapsKt;

/** Kotlin's mapOf over the project's pairs (Param): keys keep their order, a later pair wins. */
public final class MapUtils {
    private MapUtils() {
    }

    public static Map mapOf(Param[] pairs) {
        // Pre-sized for pairs.length entries, so filling the map does not resize it.
        LinkedHashMap map = new LinkedHashMap(MapsKt.mapCapacity(pairs.length));
        for (Param pair : pairs) {
            map.put(pair.first, pair.second);
        }
        return map;
    }
}

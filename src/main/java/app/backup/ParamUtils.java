package app.backup;

import java.util.LinkedHashMap;
import java.util.Map;

/** Builds a relay request from key/value pairs. */
public final class ParamUtils {
    private ParamUtils() {
    }

    /** The pairs as a map in the order given (a later pair with the same key wins). */
    public static Map<Object, Object> pack(Param<?, ?>... params) {
        // An empty argument list gives an empty map, and each call builds a new map.
        Map<Object, Object> map = new LinkedHashMap<>();
        for (Param<?, ?> param : params) {
            map.put(param.first, param.second);
        }
        return map;
    }
}

package app.backup;

import java.util.Map;

import org.json.JSONObject;

/** The JSON writer DeviceHelper keeps (DeviceHelper.sharedLock); backed by org.json. */
public final class SharedLock {

    /** A map as one JSON object, keys in the map's order. */
    public String toJson(Map<?, ?> src) {
        // Keys must be non-null strings; any other key makes this throw.
        return new JSONObject(src).toString();
    }
}

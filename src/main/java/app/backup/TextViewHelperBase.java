package app.backup;

import java.nio.charset.StandardCharsets;
import java.util.Map;

public abstract class TextViewHelperBase {

    /** The bytes DeviceHelper writes to the relay: the packed request as JSON in UTF-8. */
    public static byte[] encode(Map<?, ?> packet) {
        // The encoding is always UTF-8, whatever the platform default, so the relay gets the same
        // bytes.
        return DeviceHelper.sharedLock.toJson(packet).getBytes(StandardCharsets.UTF_8);
    }
}

package app.backup;

import java.nio.charset.Charset;

import kotlin.text.Charsets;

/** The charset DeviceHelper uses for its bytes: Kotlin's default, UTF-8. */
public final class CharsetUtils {
    private CharsetUtils() {
    }

    public static Charset getCharset() {
        // The charset is fixed, so the bytes do not depend on the device's default charset.
        return Charsets.UTF_8;
    }
}

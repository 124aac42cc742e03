package app.backup;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * A cache key: it writes what identifies it into a digest, and compares by value.
 */
public interface FileRequest {
    /**
     * UTF-8 turns key strings into digest bytes, so a key hashes the same everywhere.
     */
    Charset CHARSET = Charset.forName("UTF-8");

    void updateDigest(MessageDigest messageDigest);
}

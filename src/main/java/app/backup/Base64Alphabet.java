package app.backup;

import okio.ByteString;

/**
 * The standard 64-character alphabet as UTF-8 bytes. Index 0 is 'A', 62 is '+' and 63 is '/'.
 */
public abstract class Base64Alphabet {

    public static final byte[] standardAlphabet;

    static {
        standardAlphabet = ByteString.encodeUtf8("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/").toByteArray();
        // The URL-safe alphabet is encoded as well, but not kept.
        ByteString.encodeUtf8("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_");
    }
}

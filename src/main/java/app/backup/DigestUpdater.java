/*
 * Callback that feeds a byte array and an associated value into a MessageDigest.
 */
package app.backup;

import java.security.MessageDigest;

public interface DigestUpdater {
   void update(byte[] bytes, Object value, MessageDigest digest);
}

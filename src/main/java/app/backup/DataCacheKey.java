/*
 * Combines a source key and a signature into one cache key. Digest updates, equality and hashing
 * all use both parts.
 */
package app.backup;

import java.security.MessageDigest;

public final class DataCacheKey implements FileRequest {
    public final FileRequest sourceKey;
    public final FileRequest signature;

    public DataCacheKey(FileRequest sourceKey, FileRequest signature) {
        this.sourceKey = sourceKey;
        this.signature = signature;
    }

    @Override
    public void updateDigest(MessageDigest messageDigest) {
        // The order is fixed, source then signature; swapping it would produce a different digest
        // for the same pair.
        sourceKey.updateDigest(messageDigest);
        signature.updateDigest(messageDigest);
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof DataCacheKey) {
            DataCacheKey other = (DataCacheKey) o;
            return sourceKey.equals(other.sourceKey) && signature.equals(other.signature);
        }
        return false;
    }

    @Override
    public int hashCode() {
        int result = sourceKey.hashCode();
        // Standard 31-based combination: for example, hashes 2 and 5 give 31 * 2 + 5 = 67.
        result = 31 * result + signature.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "DataCacheKey{"
                + "sourceKey=" + sourceKey
                + ", signature=" + signature
                + '}';
    }
}

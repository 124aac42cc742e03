package app.backup;

import java.security.MessageDigest;

/**
 * Adds nothing to the digest, so cache keys computed with it are unchanged.
 */
public final class EmptySignature implements CacheKey {
    public static final EmptySignature INSTANCE = new EmptySignature();

    @Override
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
    }

    @Override
    public final String toString() {
        return "EmptySignature";
    }
}

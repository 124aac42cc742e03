package app.backup;

/** A resource transcoder (as Glide's ResourceTranscoder): turns one resource into another. */
public interface tx {
    /**
     * Returns the converted resource in place of the one passed in.
     */
    Provider transform(Provider resource, DigestOptions options);
}

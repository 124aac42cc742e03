package app.backup;

/**
 * Dimensions, capture time and (for videos) duration of one media document; 0 or null when
 * unknown.
 */
public final class MediaMetadata {
    /**
     * Width and height use 0 for unknown, while dateTaken and duration use null, so check those
     * two for null.
     */
    public final int width;
    public final int height;
    public final Long dateTaken;
    public final Long duration;

    public MediaMetadata(int width, int height, Long dateTaken, Long duration) {
        this.width = width;
        this.height = height;
        this.dateTaken = dateTaken;
        this.duration = duration;
    }
}

/*
 * Immutable value holding a download's byte count, total size and a progress number, with
 * value-based equality, hashing and a readable toString.
 */
package app.backup;

public final class DownloadProgress {
    public final long bytesDownloaded;
    public final long totalBytes;
    public final float progress;

    public DownloadProgress(long bytesDownloaded, long totalBytes, float progress) {
        this.bytesDownloaded = bytesDownloaded;
        this.totalBytes = totalBytes;
        this.progress = progress;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DownloadProgress)) {
            return false;
        }
        DownloadProgress downloadProgress = (DownloadProgress) other;
        if (this.bytesDownloaded != downloadProgress.bytesDownloaded) {
            return false;
        }
        if (this.totalBytes != downloadProgress.totalBytes) {
            return false;
        }
        // Float.compare makes two NaN progress values equal and keeps 0.0f and -0.0f apart, unlike
        // ==.
        return Float.compare(this.progress, downloadProgress.progress) == 0;
    }

    @Override
    public final int hashCode() {
        // Combines the three hashes as (bytes*31 + total)*31 + progress, so 1 byte of 2 at
        // progress 0.0f gives (1*31+2)*31+0 = 1023.
        return Float.hashCode(this.progress) + ((Long.hashCode(this.totalBytes) + (Long.hashCode(this.bytesDownloaded) * 31)) * 31);
    }

    @Override
    public final String toString() {
        return "DownloadProgress(bytesDownloaded=" + this.bytesDownloaded + ", totalBytes=" + this.totalBytes + ", progress=" + this.progress + ")";
    }
}

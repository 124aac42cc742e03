/*
 * Immutable value object that carries counts and byte sizes of media items, split into totals,
 * images, videos, backed-up and pending. It derives a backed-up percentage and a size string, and
 * compares field by field.
 */
package app.backup;

public final class DeviceStatus {
    public final int backedUpCount;
    public final long backedUpSize;
    public final int imageCount;
    public final int pendingCount;
    public final long pendingSize;
    public final long totalSize;
    public final int videoCount;
    public final int totalCount;

    public DeviceStatus(int totalCount, int imageCount, int videoCount, int backedUpCount, int pendingCount, long totalSize, long backedUpSize, long pendingSize) {
        this.totalCount = totalCount;
        this.imageCount = imageCount;
        this.videoCount = videoCount;
        this.backedUpCount = backedUpCount;
        this.pendingCount = pendingCount;
        this.totalSize = totalSize;
        this.backedUpSize = backedUpSize;
        this.pendingSize = pendingSize;
    }

    /**
     * Returns backed-up items as a share of totalCount; for example, 3 of 4 gives 75.0. A
     * totalCount of zero or below returns 0 instead of dividing. Nothing caps the result when
     * backedUpCount exceeds totalCount.
     */
    public final float backedUpPercent() {
        int i = this.totalCount;
        if (i > 0) {
            return ((float) this.backedUpCount / i) * 100;
        }
        return 0.0f;
    }

    /**
     * Picks the largest binary unit the value reaches and truncates with integer division, so 1536
     * gives "1 KB" and 1048575 gives "1023 KB". Negative values fall into the byte case.
     */
    public final String formatTotalSize() {
        long j = this.totalSize;
        if (j < 1024) {
            return j + " B";
        }
        if (j < 1048576) {
            return (j / 1024) + " KB";
        }
        if (j < 1073741824) {
            return (j / 1048576) + " MB";
        }
        return (j / 1073741824) + " GB";
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DeviceStatus)) {
            return false;
        }
        DeviceStatus deviceStatus = (DeviceStatus) obj;
        if (this.totalCount != deviceStatus.totalCount) {
            return false;
        }
        if (this.imageCount != deviceStatus.imageCount) {
            return false;
        }
        if (this.videoCount != deviceStatus.videoCount) {
            return false;
        }
        if (this.backedUpCount != deviceStatus.backedUpCount) {
            return false;
        }
        if (this.pendingCount != deviceStatus.pendingCount) {
            return false;
        }
        if (this.totalSize != deviceStatus.totalSize) {
            return false;
        }
        if (this.backedUpSize != deviceStatus.backedUpSize) {
            return false;
        }
        return this.pendingSize == deviceStatus.pendingSize;
    }

    /**
     * Folds the same eight fields that equals compares through the usual multiply-by-31 chain, so
     * equal objects always produce equal hashes.
     */
    public final int hashCode() {
        return Long.hashCode(this.pendingSize) + ((Long.hashCode(this.backedUpSize) + ((Long.hashCode(this.totalSize) + (((((((((this.totalCount * 31) + this.imageCount) * 31) + this.videoCount) * 31) + this.backedUpCount) * 31) + this.pendingCount) * 31)) * 31)) * 31);
    }

    public final String toString() {
        return "DirectoryStats(totalCount=" + this.totalCount + ", imageCount=" + this.imageCount + ", videoCount=" + this.videoCount + ", backedUpCount=" + this.backedUpCount + ", pendingCount=" + this.pendingCount + ", totalSize=" + this.totalSize + ", backedUpSize=" + this.backedUpSize + ", pendingSize=" + this.pendingSize + ")";
    }
}

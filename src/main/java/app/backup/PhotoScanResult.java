/*
 * Immutable result of a photo scan check. It records whether the scan is valid, a message, whether
 * images and videos were found, and how many files there were. equals and hashCode cover all five
 * fields. toString prints the result under the label PhotoScanValidationResult. The one-argument
 * constructor builds a failed result that carries only a message.
 */
package app.backup;

import kotlin.jvm.internal.Intrinsics;

public final class PhotoScanResult {
    public final int fileCount;
    public final boolean hasImages;
    public final boolean hasVideos;

    public final String message;
    public final boolean valid;

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PhotoScanResult)) {
            return false;
        }
        PhotoScanResult photoScanResult = (PhotoScanResult) other;
        return this.valid == photoScanResult.valid && Intrinsics.areEqual(this.message, photoScanResult.message) && this.hasImages == photoScanResult.hasImages && this.hasVideos == photoScanResult.hasVideos && this.fileCount == photoScanResult.fileCount;
    }

    @Override
    public final int hashCode() {
        // Folds valid and message, then hasImages, hasVideos and fileCount, each step multiplied
        // by 31. message is not null-guarded here, so it must be non-null for hashing.
        return Integer.hashCode(this.fileCount) + ((Boolean.hashCode(this.hasVideos) + ((Boolean.hashCode(this.hasImages) + (Boolean.hashCode(this.valid) * 31 + this.message.hashCode()) * 31) * 31)) * 31);
    }

    @Override
    public final String toString() {
        boolean z = this.valid;
        String str = this.message;
        boolean z2 = this.hasImages;
        boolean z3 = this.hasVideos;
        int i = this.fileCount;
        StringBuilder sb = new StringBuilder("PhotoScanValidationResult(isValid=");
        sb.append(z);
        sb.append(", message=");
        sb.append(str);
        sb.append(", hasImages=");
        sb.append(z2);
        sb.append(", hasVideos=");
        sb.append(z3);
        sb.append(", fileCount=");
        sb.append(i);
        sb.append(")");
        return sb.toString();
    }

    public PhotoScanResult(boolean valid, String message, boolean hasImages, boolean hasVideos, int fileCount) {
        this.valid = valid;
        this.message = message;
        this.hasImages = hasImages;
        this.hasVideos = hasVideos;
        this.fileCount = fileCount;
    }

    public PhotoScanResult(String message) {
        // For example, new PhotoScanResult("no files") equals new PhotoScanResult(false, "no
        // files", false, false, 0).
        this(false, message, false, false, 0);
    }
}

/*
 * Immutable value for one media item, compared, hashed and printed by all nine of its fields.
 * dateTaken and duration are boxed and may be null.
 */
package app.backup;

import android.net.Uri;
import kotlin.jvm.internal.Intrinsics;

public final class PhotoRecord {

    public final Uri uri;

    public final String name;

    public final long size;
    public final String mimeType;
    public final int width;
    public final int height;
    public final Long dateTaken;
    public final long dateModified;
    public final Long duration;

    public PhotoRecord(Uri uri, String name, long size, String mimeType, int width, int height, Long dateTaken, long dateModified, Long duration) {
        // Only uri is checked for null at construction.
        Intrinsics.checkNotNullParameter(uri, "uri");
        this.uri = uri;
        this.name = name;
        this.size = size;
        this.mimeType = mimeType;
        this.width = width;
        this.height = height;
        this.dateTaken = dateTaken;
        this.dateModified = dateModified;
        this.duration = duration;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PhotoRecord)) {
            return false;
        }
        PhotoRecord photoRecord = (PhotoRecord) obj;
        return Intrinsics.areEqual(this.uri, photoRecord.uri) && Intrinsics.areEqual(this.name, photoRecord.name) && this.size == photoRecord.size && Intrinsics.areEqual(this.mimeType, photoRecord.mimeType) && this.width == photoRecord.width && this.height == photoRecord.height && Intrinsics.areEqual(this.dateTaken, photoRecord.dateTaken) && this.dateModified == photoRecord.dateModified && Intrinsics.areEqual(this.duration, photoRecord.duration);
    }

    @Override
    public final int hashCode() {
        // The hash folds the fields in declaration order with multiplier 31, as hash = hash * 31 +
        // next. For example, a uri hash of 1 and a name hash of 2 give (1 * 31 + 2) * 31 = 1023
        // before size is added.
        int hash = (this.uri.hashCode() * 31 + this.name.hashCode()) * 31;
        int hash2 = ((Long.hashCode(this.size) + hash) * 31 + this.mimeType.hashCode()) * 31;
        int hash3 = (hash2 + this.width) * 31;
        int hash4 = (hash3 + this.height) * 31;
        Long dateTaken = this.dateTaken;
        // A null dateTaken or duration adds 0 to the hash. This agrees with areEqual, which treats
        // two nulls as equal.
        int hash5 = (hash4 + (dateTaken == null ? 0 : dateTaken.hashCode())) * 31;
        int hash6 = (Long.hashCode(this.dateModified) + hash5) * 31;
        Long duration = this.duration;
        return hash6 + (duration != null ? duration.hashCode() : 0);
    }

    @Override
    public final String toString() {
        // The text starts with PhotoAsset and lists each field in declaration order.
        return "PhotoAsset(uri=" + this.uri + ", name=" + this.name + ", size=" + this.size + ", mimeType=" + this.mimeType + ", width=" + this.width + ", height=" + this.height + ", dateTaken=" + this.dateTaken + ", dateModified=" + this.dateModified + ", duration=" + this.duration + ')';
    }
}

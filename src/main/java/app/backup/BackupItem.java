/*
 * Immutable record of one media asset tracked for backup: where it came from, its file and media
 * metadata, and its backup status. resolvePath turns the stored originalUri into a filesystem
 * path. It chooses between a content-resolver query (queryDataPath) and a document-id conversion
 * (getDocumentPath), and both of those catch their own exceptions and return null instead. equals
 * and hashCode cover all twenty fields, so two items that differ only in backup status or attempt
 * count are unequal.
 */
package app.backup;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class BackupItem {
    public final long assetId;

    public final String productId;

    public final String scanDirectory;

    public final String originalUri;

    public final String fileName;

    public final long fileSize;

    public final String mimeType;

    public final String fileExtension;

    public final int width;

    public final int height;

    public final Long duration;

    public final Long dateTaken;

    public final long dateAdded;

    public final long dateModified;

    public final boolean isBackedUp;

    public final Long backupTime;

    public final int backupAttempts;

    public final String lastBackupError;

    public final String md5Hash;

    public final String thumbnailPath;

    /**
     * scanDirectory, originalUri, fileName, mimeType and fileExtension must be non-null, and
     * Intrinsics.checkNotNullParameter throws if any of them is null. productId, lastBackupError,
     * md5Hash, thumbnailPath and the boxed Long values may be null.
     */
    public BackupItem(long assetId, String productId, String scanDirectory, String originalUri, String fileName, long fileSize, String mimeType, String fileExtension, int width, int height, Long duration, Long dateTaken, long dateAdded, long dateModified, boolean isBackedUp, Long backupTime, int backupAttempts, String lastBackupError, String md5Hash, String thumbnailPath) {
        Intrinsics.checkNotNullParameter(scanDirectory, "scanDirectory");
        Intrinsics.checkNotNullParameter(originalUri, "originalUri");
        Intrinsics.checkNotNullParameter(fileName, "fileName");
        Intrinsics.checkNotNullParameter(mimeType, "mimeType");
        Intrinsics.checkNotNullParameter(fileExtension, "fileExtension");
        this.assetId = assetId;
        this.productId = productId;
        this.scanDirectory = scanDirectory;
        this.originalUri = originalUri;
        this.fileName = fileName;
        this.fileSize = fileSize;
        this.mimeType = mimeType;
        this.fileExtension = fileExtension;
        this.width = width;
        this.height = height;
        this.duration = duration;
        this.dateTaken = dateTaken;
        this.dateAdded = dateAdded;
        this.dateModified = dateModified;
        this.isBackedUp = isBackedUp;
        this.backupTime = backupTime;
        this.backupAttempts = backupAttempts;
        this.lastBackupError = lastBackupError;
        this.md5Hash = md5Hash;
        this.thumbnailPath = thumbnailPath;
    }

    public final String resolvePath(Context context) {
        // A null context throws here. Without this check, queryDataPath would swallow the
        // resulting exception and return null.
        Intrinsics.checkNotNullParameter(context, "context");
        String uriStr = originalUri;
        
        // 处理content:// URI
        if (uriStr.startsWith("content://")) {
            // 如果是媒体提供者URI，查询其数据路径
            if (uriStr.contains("/media/")) {
                return queryDataPath(context);
            }
            // 如果是外部存储提供者URI，尝试转换为实际路径
            else if (uriStr.contains("externalstorage.documents")) {
                return getDocumentPath();
            }
            // 其他类型URI，尝试查询内容解析器
            else {
                try {
                    return queryDataPath(context);
                } catch (Exception e) {
                    return getDocumentPath();
                }
            }
        }
        
        // 返回原始URI
        return uriStr;
    }

    /**
     * getFileSize and size both return the stored fileSize, with no lookup on disk.
     */
    public final long getFileSize() {
        return fileSize;
    }

    public final long size() {
        return fileSize;
    }

    /**
     * Queries originalUri for the single "_data" column and returns the first row's value. It
     * returns null in any of these cases: the resolver gives no cursor, the cursor is empty, the
     * column is absent (getColumnIndexOrThrow throws and the exception is swallowed), or the URI
     * cannot be queried. The cursor is closed by try-with-resources on every path.
     */
    public final String queryDataPath(Context context) {
        try {
            Uri uri = Uri.parse(originalUri);
            String[] projection = { "_data" };
            
            try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    int columnIndex = cursor.getColumnIndexOrThrow("_data");
                    return cursor.getString(columnIndex);
                }
            }
        } catch (Exception e) {
            // 忽略异常，返回null
        }
        return null;
    }

    /**
     * Converts a storage-access-framework document URI to an absolute path on primary external
     * storage. DocumentsContract.getDocumentId throws for URIs that are not document URIs, which
     * ends in null. Any document id on a volume other than "primary" also gives null.
     */
    public final String getDocumentPath() {
        try {
            Uri uri = Uri.parse(originalUri);
            String documentId = DocumentsContract.getDocumentId(uri);
            // 仅处理主存储上的文档
            if (documentId.startsWith("primary:")) {
                // Example: document id "primary:DCIM/Camera/a.jpg" loses its prefix and splits
                // into DCIM, Camera and a.jpg. Each segment passes through
                // SharedLambdas.pathSegmentMapper, and the pieces are joined again with "/" with
                // no limit (-1). The result is appended to the external storage directory after a
                // "/".
                String path = CollectionsKt.joinToString(StringsKt.split(StringsKt.removePrefix(documentId, "primary:"), new String[]{"/"}, false, 0), "/", "", "", -1, "...", SharedLambdas.pathSegmentMapper);
                return Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + path;
            }
        } catch (Exception e) {
            // 忽略异常，返回null
        }
        return null;
    }

    /**
     * Compares all twenty fields in declaration order and returns at the first difference.
     * Nullable fields go through Intrinsics.areEqual, which treats two nulls as equal.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BackupItem)) {
            return false;
        }
        BackupItem backupItem = (BackupItem) obj;
        if (this.assetId != backupItem.assetId) {
            return false;
        }
        if (!Intrinsics.areEqual(this.productId, backupItem.productId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.scanDirectory, backupItem.scanDirectory)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.originalUri, backupItem.originalUri)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.fileName, backupItem.fileName)) {
            return false;
        }
        if (this.fileSize != backupItem.fileSize) {
            return false;
        }
        if (!Intrinsics.areEqual(this.mimeType, backupItem.mimeType)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.fileExtension, backupItem.fileExtension)) {
            return false;
        }
        if (this.width != backupItem.width) {
            return false;
        }
        if (this.height != backupItem.height) {
            return false;
        }
        if (!Intrinsics.areEqual(this.duration, backupItem.duration)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.dateTaken, backupItem.dateTaken)) {
            return false;
        }
        if (this.dateAdded != backupItem.dateAdded) {
            return false;
        }
        if (this.dateModified != backupItem.dateModified) {
            return false;
        }
        if (this.isBackedUp != backupItem.isBackedUp) {
            return false;
        }
        if (!Intrinsics.areEqual(this.backupTime, backupItem.backupTime)) {
            return false;
        }
        if (this.backupAttempts != backupItem.backupAttempts) {
            return false;
        }
        if (!Intrinsics.areEqual(this.lastBackupError, backupItem.lastBackupError)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.md5Hash, backupItem.md5Hash)) {
            return false;
        }
        return Intrinsics.areEqual(this.thumbnailPath, backupItem.thumbnailPath);
    }

    @Override
    public final int hashCode() {
        // A 31-multiplier fold over the same twenty fields that equals uses, so equal items hash
        // equally. Null fields add 0, and overflow wraps as int arithmetic does.
        int iHashCode = ((Long.hashCode(this.assetId) * 31) + (this.productId == null ? 0 : this.productId.hashCode())) * 31;
        iHashCode = (iHashCode + this.scanDirectory.hashCode()) * 31;
        iHashCode = (iHashCode + this.originalUri.hashCode()) * 31;
        iHashCode = (iHashCode + this.fileName.hashCode()) * 31;
        iHashCode = (iHashCode + Long.hashCode(this.fileSize)) * 31;
        iHashCode = (iHashCode + this.mimeType.hashCode()) * 31;
        iHashCode = (iHashCode + this.fileExtension.hashCode()) * 31;
        iHashCode = (iHashCode + Integer.hashCode(this.width)) * 31;
        iHashCode = (iHashCode + Integer.hashCode(this.height)) * 31;
        iHashCode = (iHashCode + (this.duration == null ? 0 : this.duration.hashCode())) * 31;
        iHashCode = (iHashCode + (this.dateTaken == null ? 0 : this.dateTaken.hashCode())) * 31;
        iHashCode = (iHashCode + Long.hashCode(this.dateAdded)) * 31;
        iHashCode = (iHashCode + Long.hashCode(this.dateModified)) * 31;
        iHashCode = (iHashCode + Boolean.hashCode(this.isBackedUp)) * 31;
        iHashCode = (iHashCode + (this.backupTime == null ? 0 : this.backupTime.hashCode())) * 31;
        iHashCode = (iHashCode + Integer.hashCode(this.backupAttempts)) * 31;
        iHashCode = (iHashCode + (this.lastBackupError == null ? 0 : this.lastBackupError.hashCode())) * 31;
        iHashCode = (iHashCode + (this.md5Hash == null ? 0 : this.md5Hash.hashCode())) * 31;
        return iHashCode + (this.thumbnailPath != null ? this.thumbnailPath.hashCode() : 0);
    }

    @Override
    public final String toString() {
        // Lists every field in declaration order under the label "PhotoAssetEntity", with assetId
        // shown as "id".
        return "PhotoAssetEntity(id=" + this.assetId + ", productid=" + this.productId + ", scanDirectory=" + this.scanDirectory + ", originalUri=" + this.originalUri + ", fileName=" + this.fileName + ", fileSize=" + this.fileSize + ", mimeType=" + this.mimeType + ", fileExtension=" + this.fileExtension + ", width=" + this.width + ", height=" + this.height + ", duration=" + this.duration + ", dateTaken=" + this.dateTaken + ", dateAdded=" + this.dateAdded + ", dateModified=" + this.dateModified + ", isBackedUp=" + this.isBackedUp + ", backupTime=" + this.backupTime + ", backupAttempts=" + this.backupAttempts + ", lastBackupError=" + this.lastBackupError + ", md5Hash=" + this.md5Hash + ", thumbnailPath=" + this.thumbnailPath + ")";
    }
}

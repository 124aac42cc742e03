package app.backup;

import android.os.Parcel;
import android.os.Parcelable;

import com.tellalor.digitStorageAndroid.DownloadItem;
import com.tellalor.digitStorageAndroid.FilePreviewData;
import com.tellalor.digitStorageAndroid.FilePreviewType;

import java.util.Date;

/**
 * Reads the app's Parcelables back in the order their writeToParcel wrote them. Kind 4 is
 * DownloadItem, kind 5 FilePreviewData.
 */
public final class ParcelCreator implements Parcelable.Creator {
    public final int kind;

    public ParcelCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel in) {
        // Any kind other than 4 reads FilePreviewData. The reads must match writeToParcel field
        // for field and in the same order.
        if (this.kind == 4) {
            String name = in.readString();
            String path = in.readString();
            // Booleans travel as ints, and any non-zero value is true.
            boolean isDirectory = in.readInt() != 0;
            long size = in.readLong();
            long lastModified = in.readLong();
            // 0 marks a missing item count, 1 a count that follows.
            Integer itemCount = in.readInt() == 0 ? null : Integer.valueOf(in.readInt());
            String uri = in.readString();
            return new DownloadItem(name, path, isDirectory, size, lastModified, itemCount, uri);
        }
        String fileUrl = in.readString();
        String fileName = in.readString();
        long fileSize = in.readLong();
        String mimeType = in.readString();
        // FilePreviewType's class loader is passed, because the default loader may not find the
        // app's classes.
        FilePreviewType previewType = in.readParcelable(FilePreviewType.class.getClassLoader());
        int width = in.readInt();
        int height = in.readInt();
        long duration = in.readLong();
        int pageCount = in.readInt();
        String author = in.readString();
        String artist = in.readString();
        String album = in.readString();
        String title = in.readString();
        int bitrate = in.readInt();
        // Dates travel as Serializable, and a null written comes back as null.
        Date dateTaken = (Date) in.readSerializable();
        Date dateModified = (Date) in.readSerializable();
        return new FilePreviewData(fileUrl, fileName, fileSize, mimeType, previewType, width, height, duration, pageCount, author, artist, album, title, bitrate, dateTaken, dateModified);
    }

    @Override
    public Object[] newArray(int size) {
        // The array's element type follows the kind, so the caller's typed array cast succeeds.
        return this.kind == 4 ? new DownloadItem[size] : new FilePreviewData[size];
    }
}

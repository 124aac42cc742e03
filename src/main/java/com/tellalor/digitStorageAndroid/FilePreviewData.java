/*
 * Immutable, parcelable description of one file to preview: where it is, its name, size, MIME type
 * and FilePreviewType, media dimensions and duration, page count, tag fields and two dates. The
 * full constructor stores every value as given. The masked constructor fills the fields it does
 * not take with zero or null, swaps masked arguments for defaults, and then delegates to the full
 * constructor. equals, hashCode and toString cover all sixteen fields. formatDuration and
 * getTypeLabel build display text from duration, previewType, mimeType and fileName, and
 * writeToParcel writes the fields in one fixed order.
 */
package com.tellalor.digitStorageAndroid;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;
import app.backup.ParcelCreator;
import kotlin.collections.SetsKt;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;
import java.util.Date;
import java.util.Locale;
import java.util.Set;
import kotlin.text.StringsKt;

public final class FilePreviewData implements Parcelable {
    public final String album;
    public final String artist;
    public final String author;
    public final int bitrate;
    public final Date dateModified;
    public final Date dateTaken;
    /**
     * Read as a count of seconds by formatDuration.
     */
    public final long duration;
    public final String fileName;
    public final long fileSize;
    public final String fileUrl;
    public final int height;
    public final String mimeType;
    public final int pageCount;
    public final FilePreviewType previewType;
    public final String title;
    public final int width;

    public static final Set officeMimeTypes;
    public static final Set officeExtensions;
    public static final Parcelable.Creator<FilePreviewData> CREATOR;

    /**
     * Stores each argument unchanged with no null checks. hashCode dereferences fileName,
     * mimeType, previewType and dateModified, so those four should be non-null.
     */
    public FilePreviewData(String fileUrl, String fileName, long size, String mimeType, FilePreviewType previewType, int width, int height, long duration, int pageCount, String author, String artist, String album, String title, int bitrate, Date dateTaken, Date dateModified) {
        this.fileUrl = fileUrl;
        this.fileName = fileName;
        this.fileSize = size;
        this.mimeType = mimeType;
        this.previewType = previewType;
        this.width = width;
        this.height = height;
        this.duration = duration;
        this.pageCount = pageCount;
        this.author = author;
        this.artist = artist;
        this.album = album;
        this.title = title;
        this.bitrate = bitrate;
        this.dateTaken = dateTaken;
        this.dateModified = dateModified;
    }

    // Each set bit of mask replaces the matching argument with its default value.
    public FilePreviewData(String fileUrl, String fileName, long size, String mimeType, FilePreviewType previewType, long duration, String artist, String album, String title, Date dateModified, int mask) {
        // Width, height, pageCount, author, bitrate and dateTaken are always 0 or null here. Bit
        // 0x4 zeroes size, 0x80 zeroes duration, 0x400, 0x800 and 0x1000 null artist, album and
        // title, and 0x8000 replaces dateModified with the current time. For example, mask 0x8084
        // gives size 0, duration 0 and dateModified set to now, and keeps the other arguments.
        this(fileUrl, fileName, (mask & 4) != 0 ? 0L : size, mimeType, previewType, 0, 0, (mask & 0x80) != 0 ? 0L : duration, 0, null,
                (mask & 0x400) != 0 ? null : artist, (mask & 0x800) != 0 ? null : album, (mask & 0x1000) != 0 ? null : title, 0, null,
                (mask & 0x8000) != 0 ? new Date() : dateModified);
    }

    @Override
    public final int describeContents() {
        // Zero means no file descriptors are among the written values.
        return 0;
    }

    @Override
    public final boolean equals(Object other) {
        // The same reference is equal at once; otherwise other must be a FilePreviewData with
        // every field equal.
        if (this != other) {
            if (other instanceof FilePreviewData) {
                FilePreviewData data = (FilePreviewData) other;
                // Strings and dates go through Intrinsics.areEqual, which treats two nulls as
                // equal. previewType is compared with ==.
                if (Intrinsics.areEqual(this.fileUrl, data.fileUrl) && Intrinsics.areEqual(this.fileName, data.fileName) && this.fileSize == data.fileSize && Intrinsics.areEqual(this.mimeType, data.mimeType) && this.previewType == data.previewType && this.width == data.width && this.height == data.height && this.duration == data.duration && this.pageCount == data.pageCount && Intrinsics.areEqual(this.author, data.author) && Intrinsics.areEqual(this.artist, data.artist) && Intrinsics.areEqual(this.album, data.album) && Intrinsics.areEqual(this.title, data.title) && this.bitrate == data.bitrate && Intrinsics.areEqual(this.dateTaken, data.dateTaken) && Intrinsics.areEqual(this.dateModified, data.dateModified)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public final int hashCode() {
        // Folds the fields in the same order as equals with multiplier 31, so equal objects hash
        // alike. A nullable field adds 0 when null, while fileName, mimeType, previewType and
        // dateModified are dereferenced and must be non-null.
        int nullHash = 0;
        String fileUrl = this.fileUrl;
        int result = ((fileUrl == null ? 0 : fileUrl.hashCode()) * 31 + this.fileName.hashCode()) * 31;
        result = ((Long.hashCode(this.fileSize) + result) * 31 + this.mimeType.hashCode()) * 31;
        result = (this.previewType.hashCode() + result) * 31;
        result = (result + this.width) * 31;
        result = (result + this.height) * 31;
        result = (Long.hashCode(this.duration) + result) * 31;
        result = (result + this.pageCount) * 31;
        String author = this.author;
        result = (result + (author == null ? 0 : author.hashCode())) * 31;
        String artist = this.artist;
        result = (result + (artist == null ? 0 : artist.hashCode())) * 31;
        String album = this.album;
        result = (result + (album == null ? 0 : album.hashCode())) * 31;
        String title = this.title;
        result = (result + (title == null ? 0 : title.hashCode())) * 31;
        result = (result + this.bitrate) * 31;
        Date dateTaken = this.dateTaken;
        result = (result + (dateTaken != null ? dateTaken.hashCode() : nullHash)) * 31;
        return this.dateModified.hashCode() + result;
    }

    public final String formatDuration() {
        long totalSeconds = this.duration;
        // A zero or negative duration gives "00:00".
        if (totalSeconds <= 0L) {
            return "00:00";
        } else {
            long secondsPerHour = 3600;
            // Example: 3725 gives hours 1, remainder 125, minutes 2 and seconds 5, so the result
            // is "01:02:05". 125 alone gives "02:05". Hours take as many digits as needed, so
            // 360000 gives "100:00:00".
            long hours = totalSeconds / secondsPerHour;
            long remainder = totalSeconds % secondsPerHour;
            long secondsPerMinute = 60;
            long minutes = remainder / secondsPerMinute;
            // Taking seconds from the total rather than the remainder gives the same value,
            // because 3600 is a multiple of 60.
            long seconds = totalSeconds % secondsPerMinute;
            String formatted;
            if (hours > 0L) {
                Object[] parts = new Object[]{hours, minutes, seconds};
                // Locale.US keeps ASCII digits whatever the device locale.
                formatted = String.format(Locale.US, "%02d:%02d:%02d", Arrays.copyOf(parts, 3));
            } else {
                Object[] parts = new Object[]{minutes, seconds};
                formatted = String.format(Locale.US, "%02d:%02d", Arrays.copyOf(parts, 2));
            }

            return formatted;
        }
    }

    public final String getTypeLabel() {
        String label;
        // Branches on the ordinal, so the labels depend on the declaration order of the
        // FilePreviewType constants. Reordering or inserting constants changes the labels, and any
        // ordinal above 5 throws NoWhenBranchMatchedException.
        switch (this.previewType.ordinal()) {
            case 0:
                label = "图片";
                break;
            case 1:
                label = "视频";
                break;
            case 2:
                // Audio kinds are tried in the order MP3, WAV, FLAC, AAC, OGG, and the first hit
                // wins. The MIME test is a case-sensitive substring, the name test a
                // case-insensitive suffix. Example: mimeType "audio/x-wav" with fileName
                // "song.MP3" gets the MP3 label, because the MP3 test runs first. Anything
                // unmatched gets the generic audio label.
                if (!StringsKt.contains(this.mimeType, "mpeg", false) && !StringsKt.endsWith(this.fileName, ".mp3", true)) {
                    if (!StringsKt.contains(this.mimeType, "wav", false) && !StringsKt.endsWith(this.fileName, ".wav", true)) {
                        if (!StringsKt.contains(this.mimeType, "flac", false) && !StringsKt.endsWith(this.fileName, ".flac", true)) {
                            if (!StringsKt.contains(this.mimeType, "aac", false) && !StringsKt.endsWith(this.fileName, ".aac", true)) {
                                if (StringsKt.contains(this.mimeType, "ogg", false) || StringsKt.endsWith(this.fileName, ".ogg", true)) {
                                    label = "OGG音频";
                                    break;
                                }

                                label = "音频文件";
                                break;
                            }

                            label = "AAC音频";
                            break;
                        }

                        label = "FLAC音频";
                        break;
                    }

                    label = "WAV音频";
                    break;
                }

                label = "MP3音频";
                break;
            case 3:
                label = "PDF文档";
                break;
            case 4:
                // Word, Excel and PowerPoint match on a MIME substring or on either the old or the
                // new suffix; ".docx" does not end with ".doc", so both are tested. OpenDocument
                // and RTF are recognised by file name only, and anything else gets the generic
                // Office label.
                if (!StringsKt.contains(this.mimeType, "word", false) && !StringsKt.endsWith(this.fileName, ".doc", true) && !StringsKt.endsWith(this.fileName, ".docx", true)) {
                    if (!StringsKt.contains(this.mimeType, "excel", false) && !StringsKt.endsWith(this.fileName, ".xls", true) && !StringsKt.endsWith(this.fileName, ".xlsx", true)) {
                        if (!StringsKt.contains(this.mimeType, "powerpoint", false) && !StringsKt.endsWith(this.fileName, ".ppt", true) && !StringsKt.endsWith(this.fileName, ".pptx", true)) {
                            if (StringsKt.endsWith(this.fileName, ".odt", true)) {
                                label = "文本文档";
                                break;
                            }

                            if (StringsKt.endsWith(this.fileName, ".ods", true)) {
                                label = "电子表格";
                                break;
                            }

                            if (StringsKt.endsWith(this.fileName, ".odp", true)) {
                                label = "演示文稿";
                                break;
                            }

                            if (StringsKt.endsWith(this.fileName, ".rtf", true)) {
                                label = "富文本格式";
                                break;
                            }

                            label = "Office文档";
                            break;
                        }

                        label = "PPT演示文稿";
                        break;
                    }

                    label = "Excel表格";
                    break;
                }

                label = "Word文档";
                break;
            case 5:
                // Returns directly instead of going through label.
                return "未知文件类型";
            default:
                throw new NoWhenBranchMatchedException();
        }

        return label;
    }

    @Override
    public final String toString() {
        return "FilePreviewData(fileUrl=" + this.fileUrl + ", fileName=" + this.fileName + ", fileSize=" + this.fileSize + ", mimeType=" + this.mimeType + ", previewType=" + this.previewType + ", width=" + this.width + ", height=" + this.height + ", duration=" + this.duration + ", pageCount=" + this.pageCount + ", author=" + this.author + ", artist=" + this.artist + ", album=" + this.album + ", title=" + this.title + ", bitrate=" + this.bitrate + ", dateTaken=" + this.dateTaken + ", dateModified=" + this.dateModified + ")";
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // Fields are written in this fixed order and with these types, so any reader of the parcel
        // must read them in the same sequence. Adding or reordering a field here needs the same
        // change wherever the parcel is read.
        parcel.writeString(this.fileUrl);
        parcel.writeString(this.fileName);
        parcel.writeLong(this.fileSize);
        parcel.writeString(this.mimeType);
        parcel.writeParcelable(this.previewType, flags);
        parcel.writeInt(this.width);
        parcel.writeInt(this.height);
        parcel.writeLong(this.duration);
        parcel.writeInt(this.pageCount);
        parcel.writeString(this.author);
        parcel.writeString(this.artist);
        parcel.writeString(this.album);
        parcel.writeString(this.title);
        parcel.writeInt(this.bitrate);
        // Dates go through Java serialization, and a null dateTaken is written as null.
        parcel.writeSerializable(this.dateTaken);
        parcel.writeSerializable(this.dateModified);
    }

    static {
        // Set lookups are case-sensitive, so the macro-enabled types are listed in both
        // capitalisations.
        Set types = SetsKt.setOf(new String[]{"application/msword", "application/vnd.openxmlformats-officedocument.wordprocessingml.document", "application/vnd.ms-excel", "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet", "application/vnd.ms-powerpoint", "application/vnd.openxmlformats-officedocument.presentationml.presentation", "application/vnd.ms-word.document.macroEnabled.12", "application/vnd.ms-excel.sheet.macroEnabled.12", "application/vnd.ms-powerpoint.presentation.macroEnabled.12", "application/vnd.ms-word.document.macroenabled.12", "application/vnd.ms-excel.sheet.macroenabled.12", "application/vnd.ms-powerpoint.presentation.macroenabled.12", "application/vnd.openxmlformats-officedocument.wordprocessingml.template", "application/vnd.openxmlformats-officedocument.spreadsheetml.template", "application/vnd.openxmlformats-officedocument.presentationml.template", "application/vnd.openxmlformats-officedocument.presentationml.slideshow"});
        officeMimeTypes = types;
        // Extensions are stored without the leading dot and in lower case only.
        types = SetsKt.setOf(new String[]{"doc", "docx", "xls", "xlsx", "ppt", "pptx", "docm", "xlsm", "pptm", "dot", "dotx", "xlt", "xltx", "pot", "potx", "pps", "ppsx", "odt", "ods", "odp", "rtf"});
        officeExtensions = types;
        CREATOR = new ParcelCreator(5);
    }
}

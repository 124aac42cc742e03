/*
 * Holds one listed file or folder as a value with final fields and derives display data from it: a
 * lowercase extension, a category label, an icon resource, an optional tint color and a readable
 * size. Category checks compare getExtension() against fixed extension lists. Some icon and color
 * branches test the label returned by getTypeName(), so editing a label there also changes those
 * branches. Items are written to a Parcel in a fixed field order, and equals and hashCode compare
 * all seven fields.
 */
package com.tellalor.digitStorageAndroid;

import kotlin.text.StringsKt;

import kotlin.collections.CollectionsKt;
import app.backup.ParcelCreator;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;
import java.util.Locale;
import kotlin.jvm.internal.Intrinsics;

public final class DownloadItem implements Parcelable {
    /**
     * Reading from a Parcel goes through ParcelCreator with kind 4, which has to read the fields
     * back in the order writeToParcel writes them.
     */
    public static final Parcelable.Creator<DownloadItem> CREATOR = new ParcelCreator(4);
    public final boolean isDirectory;
    public final long lastModified;
    public final String name;
    public final String path;
    public final long size;
    public final String uri;

    /**
     * Entry count for a folder. When it is null, getSizeText shows only the plain folder label.
     */
    public final Integer itemCount;

    public DownloadItem(String name, String path, boolean isDirectory, long size, long lastModified, Integer itemCount, String uri) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(path, "path");
        Intrinsics.checkNotNullParameter(uri, "uri");
        this.name = name;
        this.path = path;
        this.isDirectory = isDirectory;
        this.size = size;
        this.lastModified = lastModified;
        this.itemCount = itemCount;
        this.uri = uri;
    }

    /**
     * Returns the text after the last dot, lowercased with the root locale so results do not vary
     * with device language. Examples: "Photo.JPG" gives "jpg", "a.tar.gz" gives "gz", and a name
     * with no dot gives "".
     */
    public final String getExtension() {
        if (this.isDirectory) {
            return "";
        }

        String lowerCase = StringsKt.substringAfterLast(this.name, ".", "").toLowerCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(lowerCase, "toLowerCase(...)");
        return lowerCase;
    }

    /**
     * Uses the same eight extensions as the video branch of getTypeName, so the two lists have to
     * change together to stay consistent.
     */
    public final boolean isVideo() {
        return CollectionsKt.listOf(new String[]{"mp4", "3gp", "mov", "avi", "mkv", "wmv", "flv", "m4v"}).contains(getExtension());
    }

    /**
     * Checks run in order and the first match wins. An extension in no list, or a file with no
     * dot, falls through to "其他文件". Example: "Report.DOCX" yields "docx" and therefore "Word文档".
     */
    public final String getTypeName() {
        if (this.isDirectory) {
            return "文件夹";
        }
        if (CollectionsKt.listOf(new String[]{"jpg", "jpeg", "png", "gif", "bmp", "webp", "heic"}).contains(getExtension())) {
            return "图片";
        }
        if (CollectionsKt.listOf(new String[]{"mp4", "3gp", "mov", "avi", "mkv", "wmv", "flv", "m4v"}).contains(getExtension())) {
            return "视频";
        }
        if (CollectionsKt.listOf(new String[]{"mp3", "wav", "aac", "flac", "ogg", "m4a", "wma"}).contains(getExtension())) {
            return "音频";
        }
        if (Intrinsics.areEqual(getExtension(), "pdf")) {
            return "PDF文档";
        }
        if (CollectionsKt.listOf(new String[]{"doc", "docx"}).contains(getExtension())) {
            return "Word文档";
        }
        if (CollectionsKt.listOf(new String[]{"xls", "xlsx"}).contains(getExtension())) {
            return "Excel表格";
        }
        if (CollectionsKt.listOf(new String[]{"ppt", "pptx"}).contains(getExtension())) {
            return "PPT演示";
        }
        if (CollectionsKt.listOf(new String[]{"txt", "csv", "json", "xml", "html", "htm", "md"}).contains(getExtension())) {
            return "文本文件";
        }
        if (CollectionsKt.listOf(new String[]{"zip", "rar", "7z", "tar", "gz"}).contains(getExtension())) {
            return "压缩文件";
        }
        return CollectionsKt.listOf("apk").contains(getExtension()) ? "APK安装包" : "其他文件";
    }

    /**
     * Image, video and audio are matched by extension. The document types are matched on the
     * getTypeName label, for example "Word" as a substring of "Word文档". Anything left gets
     * ic_android for apk and ic_file otherwise.
     */
    public final int getIconRes() {
        if (this.isDirectory) {
            return R.drawable.ic_folder;
        }
        if (CollectionsKt.listOf(new String[]{"jpg", "jpeg", "png", "gif", "bmp", "webp", "heic"}).contains(getExtension())) {
            return R.drawable.ic_image;
        }
        if (isVideo()) {
            return R.drawable.ic_video;
        }
        if (CollectionsKt.listOf(new String[]{"mp3", "wav", "aac", "flac", "ogg", "m4a", "wma"}).contains(getExtension())) {
            return R.drawable.ic_audio;
        }
        if (Intrinsics.areEqual(getTypeName(), "PDF文档")) {
            return R.drawable.ic_pdf;
        }
        if (StringsKt.contains(getTypeName(), "Word", false)) {
            return R.drawable.ic_word;
        }
        if (StringsKt.contains(getTypeName(), "Excel", false)) {
            return R.drawable.ic_excel;
        }
        if (StringsKt.contains(getTypeName(), "PPT", false)) {
            return R.drawable.ic_ppt;
        }
        if (Intrinsics.areEqual(getTypeName(), "文本文件")) {
            return R.drawable.ic_text;
        }
        if (isArchive()) {
            return R.drawable.ic_archive;
        }
        return getExtension().equals("apk") ? R.drawable.ic_android : R.drawable.ic_file;
    }

    /**
     * Follows the same order as getIconRes but returns null for Word, Excel and PPT items, the
     * only branch with no color. Callers must accept a null tint.
     */
    public final Integer getIconColor() {
        if (this.isDirectory) {
            return Integer.valueOf(R.color.folder_yellow);
        }
        if (CollectionsKt.listOf(new String[]{"jpg", "jpeg", "png", "gif", "bmp", "webp", "heic"}).contains(getExtension())) {
            return Integer.valueOf(R.color.image_blue);
        }
        if (isVideo()) {
            return Integer.valueOf(R.color.video_orange);
        }
        if (CollectionsKt.listOf(new String[]{"mp3", "wav", "aac", "flac", "ogg", "m4a", "wma"}).contains(getExtension())) {
            return Integer.valueOf(R.color.audio_purple);
        }
        if (Intrinsics.areEqual(getTypeName(), "PDF文档")) {
            return Integer.valueOf(R.color.pdf_red);
        }
        if (Intrinsics.areEqual(getTypeName(), "文本文件")) {
            return Integer.valueOf(R.color.text_blue);
        }
        if (StringsKt.contains(getTypeName(), "Word", false) || StringsKt.contains(getTypeName(), "Excel", false) || StringsKt.contains(getTypeName(), "PPT", false)) {
            return null;
        }
        if (isArchive()) {
            return Integer.valueOf(R.color.archive_brown);
        }
        return getExtension().equals("apk") ? Integer.valueOf(R.color.office_green) : Integer.valueOf(R.color.file_gray);
    }

    /**
     * Folders show their item count or the folder label. Files are scaled by powers of 1024 with
     * one decimal. Examples: 1536 bytes gives "1.5 KB", and 5,000,000 bytes is 4.77 MiB, shown as
     * "4.8 MB".
     */
    public final String getSizeText() {
        if (this.isDirectory) {
            Integer num = this.itemCount;
            return num != null ? Integer.valueOf(num.intValue()) + " 个项目" : "文件夹";
        }
        long j = this.size;
        if (j < 1024) {
            return j + " B";
        }
        if (j < 1048576L) {
            // String.format uses the default locale, so the decimal separator may be a comma on
            // some devices. Rounding can also show 1,048,575 bytes as "1024.0 KB".
            return String.format("%.1f", Arrays.copyOf(new Object[]{Double.valueOf(j / 1024.0d)}, 1)) + " KB";
        }
        if (j < 1073741824L) {
            return String.format("%.1f", Arrays.copyOf(new Object[]{Double.valueOf(j / 1048576.0d)}, 1)) + " MB";
        }
        // Example: 3,221,225,472 bytes gives "3.0 GB". Every larger size is also expressed in GB.
        return String.format("%.1f", Arrays.copyOf(new Object[]{Double.valueOf(j / 1.073741824E9d)}, 1)) + " GB";
    }

    /**
     * Uses the same list as the archive branch of getTypeName.
     */
    public final boolean isArchive() {
        return CollectionsKt.listOf(new String[]{"zip", "rar", "7z", "tar", "gz"}).contains(getExtension());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The boolean is written as 0 or 1. The nullable itemCount is written as a presence flag
     * followed by the value only when present: null writes a single 0, and 12 writes 1 then 12.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        out.writeString(this.name);
        out.writeString(this.path);
        out.writeInt(this.isDirectory ? 1 : 0);
        out.writeLong(this.size);
        out.writeLong(this.lastModified);
        Integer num = this.itemCount;
        if (num == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeInt(num.intValue());
        }
        out.writeString(this.uri);
    }

    @Override
    public String toString() {
        return "DownloadItem(name=" + this.name + ", path=" + this.path + ", isDirectory=" + this.isDirectory + ", size=" + this.size + ", lastModified=" + this.lastModified + ", itemCount=" + this.itemCount + ", uri=" + this.uri + ")";
    }

    /**
     * Compares all seven fields, including uri and lastModified, so the same path seen at two
     * modification times counts as two different items.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DownloadItem)) {
            return false;
        }
        DownloadItem downloadItem = (DownloadItem) other;

        if (!Intrinsics.areEqual(this.name, downloadItem.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.path, downloadItem.path)) {
            return false;
        }
        if (this.isDirectory != downloadItem.isDirectory) {
            return false;
        }
        if (this.size != downloadItem.size) {
            return false;
        }
        if (this.lastModified != downloadItem.lastModified) {
            return false;
        }
        if (!Intrinsics.areEqual(this.itemCount, downloadItem.itemCount)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.uri, downloadItem.uri)) {
            return false;
        }
        return true;
    }

    /**
     * Combines the fields with multiplier 31 in the same order that equals checks them, with a
     * null itemCount adding 0, so equal items always hash alike.
     */
    @Override
    public int hashCode() {
        int iF = (this.name.hashCode() * 31 + this.path.hashCode()) * 31;
        int iHashCode0 = (Boolean.hashCode(this.isDirectory) + iF) * 31;
        int iHashCode = (Long.hashCode(this.size) + iHashCode0) * 31;
        int iHashCode2 = (Long.hashCode(this.lastModified) + iHashCode) * 31;
        Integer num = this.itemCount;
        return this.uri.hashCode() + ((iHashCode2 + (num == null ? 0 : num.hashCode())) * 31);
    }
}

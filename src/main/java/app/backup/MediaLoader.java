/*
 * Serves two roles that share a Context. As a Glide ModelLoaderFactory and resource opener, the
 * int kind picks the loader that build returns and the type, opening and closing used by
 * getResourceType, openResource and closeStream; get hands out the ConnectivityManager. As a media
 * scanner, it turns MediaStore cursor rows, Storage Access Framework DocumentFile trees and plain
 * directories into PhotoRecord values, filling in size, dimensions, dates and duration with
 * per-API-level fallbacks that turn lookup failures into zeros or nulls.
 */
package app.backup;

import kotlin.text.StringsKt;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.documentfile.provider.DocumentFile;

import com.bumptech.glide.load.model.DirectResourceLoader;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.load.model.ResourceUriLoader;
import com.bumptech.glide.load.model.stream.MediaStoreImageThumbLoader;
import com.bumptech.glide.load.model.stream.MediaStoreVideoThumbLoader;
import com.bumptech.glide.load.model.stream.QMediaStoreUriLoader;
import com.bumptech.glide.util.GlideSuppliers;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Objects;
import kotlin.collections.CollectionsKt;
import kotlin.io.CloseableKt;
import kotlin.jvm.internal.Intrinsics;

public final class MediaLoader implements ModelLoaderFactory, GlideSuppliers.GlideSupplier {
    /**
     * Read by build, getResourceType, openResource and closeStream; build names kinds 0 to 8 and
     * sends 3, 7 and unknown values to the resource-URI stream loader, while the other three
     * methods only separate 0, 1 and the rest.
     */
    public final int kind;
    public final Context context;

    /**
     * Keeps the context exactly as passed, with no null check and no switch to the application
     * context.
     */
    public MediaLoader(Context context, int i, boolean flag) {
        this.kind = i;
        this.context = context;
    }

    public MediaLoader(Context context, int i) {
        this.kind = i;
        // Kind 7 keeps the passed context after a null check; every other kind stores the
        // application context, so a passed Activity is not the object held here.
        switch (i) {
            case 7:
                Intrinsics.checkNotNullParameter(context, "context");
                this.context = context;
                return;
            default:
                this.context = context.getApplicationContext();
                return;
        }
    }

    /**
     * Builds an image PhotoRecord from the cursor's current row, addressed as a content URI under
     * the external images collection by its _id. Every column is looked up by name with
     * getColumnIndexOrThrow, so a projection missing any of them throws IllegalArgumentException
     * instead of returning a partial record.
     */
    public static final PhotoRecord buildImageItem(MediaLoader mediaLoader, Cursor cursor) {
        mediaLoader.getClass();
        long id = cursor.getLong(cursor.getColumnIndexOrThrow("_id"));
        Uri uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);
        Intrinsics.checkNotNullExpressionValue(uri, "withAppendedId(...)");
        String displayName = cursor.getString(cursor.getColumnIndexOrThrow("_display_name"));
        long size = cursor.getLong(cursor.getColumnIndexOrThrow("_size"));
        String mimeType = cursor.getString(cursor.getColumnIndexOrThrow("mime_type"));
        int sdk = Build.VERSION.SDK_INT;
        int width = 0;
        // From API 29 the row's width column is used, clamped so negative values read as 0;
        // earlier versions decode the image's bounds through readImageSize and fall back to 0 when
        // it returns null.
        if (sdk >= 29) {
            width = cursor.getInt(cursor.getColumnIndexOrThrow("width"));
            if (width < 0) {
                width = 0;
            }
        } else {
            Param imageSize = mediaLoader.readImageSize(uri);
            if (imageSize != null) {
                width = ((Number) imageSize.first).intValue();
            }
        }
        int height = 0;
        if (sdk >= 29) {
            height = cursor.getInt(cursor.getColumnIndexOrThrow("height"));
            if (height < 0) {
                height = 0;
            }
        } else {
            Param imageSize2 = mediaLoader.readImageSize(uri);
            if (imageSize2 != null) {
                height = ((Number) imageSize2.second).intValue();
            }
        }
        long dateTaken = cursor.getLong(cursor.getColumnIndexOrThrow("datetaken"));
        // date_modified is stored in seconds and scaled to milliseconds, so 1700 becomes 1700000,
        // while datetaken is passed through unscaled.
        long dateModified = cursor.getLong(cursor.getColumnIndexOrThrow("date_modified")) * 1000;
        // A null display name or MIME type throws here, so such a row yields no record.
        Intrinsics.checkNotNull(displayName);
        Intrinsics.checkNotNull(mimeType);
        // A datetaken of 0 or less becomes null, and images carry no duration.
        return new PhotoRecord(uri, displayName, size, mimeType, width, height, dateTaken > 0 ? Long.valueOf(dateTaken) : null, dateModified, null);
    }

    /**
     * Video counterpart of buildImageItem: same columns and rules against the external video
     * collection, with dimensions read through readVideoSize before API 29 and a duration added.
     */
    public static final PhotoRecord buildVideoItem(MediaLoader mediaLoader, Cursor cursor) {
        mediaLoader.getClass();
        long id = cursor.getLong(cursor.getColumnIndexOrThrow("_id"));
        Uri uri = ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, id);
        Intrinsics.checkNotNullExpressionValue(uri, "withAppendedId(...)");
        String displayName = cursor.getString(cursor.getColumnIndexOrThrow("_display_name"));
        long size = cursor.getLong(cursor.getColumnIndexOrThrow("_size"));
        String mimeType = cursor.getString(cursor.getColumnIndexOrThrow("mime_type"));
        int sdk = Build.VERSION.SDK_INT;
        int width = 0;
        if (sdk >= 29) {
            width = cursor.getInt(cursor.getColumnIndexOrThrow("width"));
            if (width < 0) {
                width = 0;
            }
        } else {
            Param videoSize = mediaLoader.readVideoSize(uri);
            if (videoSize != null) {
                width = ((Number) videoSize.first).intValue();
            }
        }
        int height = 0;
        if (sdk >= 29) {
            height = cursor.getInt(cursor.getColumnIndexOrThrow("height"));
            if (height < 0) {
                height = 0;
            }
        } else {
            Param videoSize2 = mediaLoader.readVideoSize(uri);
            if (videoSize2 != null) {
                height = ((Number) videoSize2.second).intValue();
            }
        }
        long dateTaken = cursor.getLong(cursor.getColumnIndexOrThrow("datetaken"));
        long dateModified = cursor.getLong(cursor.getColumnIndexOrThrow("date_modified")) * 1000;
        Long duration = null;
        // The duration comes from a MediaMetadataRetriever opened on the item; text that is not a
        // number gives null through toLongOrNull, and any exception leaves duration null while the
        // record is still built.
        try {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            retriever.setDataSource(mediaLoader.context, uri);
            String durationText = retriever.extractMetadata(9);
            retriever.release();
            if (durationText != null) {
                duration = StringsKt.toLongOrNull(durationText);
            }
        } catch (Exception e) {
            e.getMessage();
            Objects.toString(uri);
        }
        Intrinsics.checkNotNull(displayName);
        Intrinsics.checkNotNull(mimeType);
        return new PhotoRecord(uri, displayName, size, mimeType, width, height, dateTaken > 0 ? Long.valueOf(dateTaken) : null, dateModified, duration);
    }

    /**
     * True only for an existing regular file whose lowercased name ends in one of eight image
     * extensions; a directory named x.jpg gives false.
     */
    public static boolean isImageFile(File file) {
        if (!file.isFile()) {
            return false;
        }
        String name = file.getName();
        Intrinsics.checkNotNullExpressionValue(name, "getName(...)");
        // Locale.ROOT keeps the lowercasing independent of the device language, so "PHOTO.JPG"
        // becomes "photo.jpg" on every device.
        String lowerCase = name.toLowerCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(lowerCase, "toLowerCase(...)");
        return StringsKt.endsWith(lowerCase, ".jpg", false) || StringsKt.endsWith(lowerCase, ".jpeg", false) || StringsKt.endsWith(lowerCase, ".png", false) || StringsKt.endsWith(lowerCase, ".gif", false) || StringsKt.endsWith(lowerCase, ".bmp", false) || StringsKt.endsWith(lowerCase, ".webp", false) || StringsKt.endsWith(lowerCase, ".heic", false) || StringsKt.endsWith(lowerCase, ".heif", false);
    }

    /**
     * Same extension test on a bare name with no file check, for names that are not java.io.File
     * objects; "Clip.HEIF" matches.
     */
    public static boolean isImageName(String name) {
        String lowerCase = name.toLowerCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(lowerCase, "toLowerCase(...)");
        return StringsKt.endsWith(lowerCase, ".jpg", false) || StringsKt.endsWith(lowerCase, ".jpeg", false) || StringsKt.endsWith(lowerCase, ".png", false) || StringsKt.endsWith(lowerCase, ".gif", false) || StringsKt.endsWith(lowerCase, ".bmp", false) || StringsKt.endsWith(lowerCase, ".webp", false) || StringsKt.endsWith(lowerCase, ".heic", false) || StringsKt.endsWith(lowerCase, ".heif", false);
    }

    /**
     * True only for an existing regular file whose lowercased name ends in one of seven video
     * extensions, e.g. "MOVIE.MKV".
     */
    public static boolean isVideoFile(File file) {
        if (!file.isFile()) {
            return false;
        }
        String name = file.getName();
        Intrinsics.checkNotNullExpressionValue(name, "getName(...)");
        String lowerCase = name.toLowerCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(lowerCase, "toLowerCase(...)");
        return StringsKt.endsWith(lowerCase, ".mp4", false) || StringsKt.endsWith(lowerCase, ".mov", false) || StringsKt.endsWith(lowerCase, ".avi", false) || StringsKt.endsWith(lowerCase, ".mkv", false) || StringsKt.endsWith(lowerCase, ".wmv", false) || StringsKt.endsWith(lowerCase, ".flv", false) || StringsKt.endsWith(lowerCase, ".3gp", false);
    }

    /**
     * Name-only form of the video extension test.
     */
    public static boolean isVideoName(String name) {
        String lowerCase = name.toLowerCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(lowerCase, "toLowerCase(...)");
        return StringsKt.endsWith(lowerCase, ".mp4", false) || StringsKt.endsWith(lowerCase, ".mov", false) || StringsKt.endsWith(lowerCase, ".avi", false) || StringsKt.endsWith(lowerCase, ".mkv", false) || StringsKt.endsWith(lowerCase, ".wmv", false) || StringsKt.endsWith(lowerCase, ".flv", false) || StringsKt.endsWith(lowerCase, ".3gp", false);
    }

    /**
     * Checks a filesystem path in order, existence, then directory, then readability, and returns
     * a failure PhotoScanResult with a message carrying the path at the first check that fails. A
     * passing directory is scanned only one level deep for any image and any video file.
     */
    public static PhotoScanResult validateDirectory(String path) {
        boolean hasImages;
        boolean hasVideos;
        Intrinsics.checkNotNullParameter(path, "path");
        try {
            File file = new File(path);
            if (!file.exists()) {
                return new PhotoScanResult("目录不存在: ".concat(path));
            }
            if (!file.isDirectory()) {
                return new PhotoScanResult("路径不是目录: ".concat(path));
            }
            if (!file.canRead()) {
                return new PhotoScanResult("无读取权限: ".concat(path));
            }
            // listFiles returns null when the directory cannot be listed; both flags then stay
            // false and the count is 0 while the result still reports success.
            File[] files = file.listFiles();
            if (files != null) {
                int length = files.length;
                int index = 0;
                while (true) {
                    if (index >= length) {
                        hasImages = false;
                        break;
                    }
                    File candidate = files[index];
                    if (candidate.isFile() && isImageFile(candidate)) {
                        hasImages = true;
                        break;
                    }
                    index++;
                }
            } else {
                hasImages = false;
            }
            if (files != null) {
                int length2 = files.length;
                int index2 = 0;
                while (true) {
                    if (index2 >= length2) {
                        hasVideos = false;
                        break;
                    }
                    File candidate2 = files[index2];
                    if (candidate2.isFile() && isVideoFile(candidate2)) {
                        hasVideos = true;
                        break;
                    }
                    index2++;
                }
            } else {
                hasVideos = false;
            }
            // The count covers every direct entry, subfolders and other files included: a.jpg,
            // notes.txt and one subfolder give true, false, 3.
            return new PhotoScanResult(true, "路径验证通过", hasImages, hasVideos, files != null ? files.length : 0);
        } catch (SecurityException e) {
            return new PhotoScanResult("权限不足: " + e.getMessage());
        } catch (Exception e2) {
            return new PhotoScanResult("验证失败: " + e2.getMessage());
        }
    }

    /**
     * Releases what openResource produced for this kind: kind 0 closes the AssetFileDescriptor,
     * kind 1 does nothing with the Drawable, and the rest close the InputStream.
     */
    public final void closeStream(Object resource) throws IOException {
        switch (this.kind) {
            case 0:
                ((AssetFileDescriptor) resource).close();
                return;
            case 1:
                Drawable drawable = (Drawable) resource;
                return;
            default:
                ((InputStream) resource).close();
                return;
        }
    }

    /**
     * Builds a PhotoRecord from a Storage Access Framework entry using the entry's own name,
     * length and last-modified time, plus the dimensions, date taken and duration that
     * queryImageMetadata reads for its URI. Returns null when the entry has no name or any step
     * throws.
     */
    public final PhotoRecord buildItemFromEntry(DocumentFile entry) {
        try {
            Uri uri = entry.getUri();
            Context entryContext = this.context;
            Intrinsics.checkNotNullExpressionValue(uri, "getUri(...)");
            String name = entry.getName();
            if (name == null) {
                return null;
            }
            // Directories and entries with no type both end up as "application/octet-stream": a
            // directory maps to the directory MIME type, which is then cleared, and a null type
            // takes the fallback.
            String mimeType = entry.isDirectory() ? "vnd.android.document/directory" : entry.getType();
            if ("vnd.android.document/directory".equals(mimeType)) {
                mimeType = null;
            }
            if (mimeType == null) {
                mimeType = "application/octet-stream";
            }
            String type = mimeType;
            long size = entry.length();
            long lastModified = entry.lastModified();
            MediaMetadata metadata = queryImageMetadata(uri, type);
            return new PhotoRecord(uri, name, size, type, metadata.width, metadata.height, metadata.dateTaken, lastModified, metadata.duration);
        } catch (Exception e) {
            entry.getName();
            return null;
        }
    }

    public final Class getResourceType() {
        switch (this.kind) {
            case 0:
                return AssetFileDescriptor.class;
            case 1:
                return Drawable.class;
            default:
                return InputStream.class;
        }
    }

    /**
     * Finds a lowercase extension for a content URI in three steps, stopping at the first that
     * yields one: the URI text, the provider's display name, then the MIME type. Returns an empty
     * string when none match or anything throws.
     */
    public final String getFileExtension(Uri uri) {
        Intrinsics.checkNotNullParameter(uri, "uri");
        try {
            String uriText = uri.toString();
            Intrinsics.checkNotNullExpressionValue(uriText, "toString(...)");
            // Takes the text after the last dot of the whole URI and accepts it only when 1 to 10
            // characters long: ".../IMG.PNG" gives "png", while a dot followed by a longer tail
            // falls through to the next step.
            if (StringsKt.contains(uriText, '.', false)) {
                String fromUri = StringsKt.substringAfterLast(uriText, '.', "").toLowerCase(Locale.ROOT);
                Intrinsics.checkNotNullExpressionValue(fromUri, "toLowerCase(...)");
                if (fromUri.length() > 0 && fromUri.length() <= 10) {
                    return fromUri;
                }
            }
            ContentResolver contentResolver = this.context.getContentResolver();
            // Asks the provider for the display name; "Photo.JPEG" gives "jpeg", and the cursor is
            // closed on both the normal and the throwing path.
            Cursor cursor = contentResolver.query(uri, new String[]{"_display_name"}, null, null, null);
            if (cursor != null) {
                String fromName = null;
                try {
                    if (cursor.moveToFirst()) {
                        String displayName = cursor.getString(cursor.getColumnIndexOrThrow("_display_name"));
                        Intrinsics.checkNotNull(displayName);
                        if (StringsKt.contains(displayName, '.', false)) {
                            fromName = StringsKt.substringAfterLast(displayName, '.', displayName).toLowerCase(Locale.ROOT);
                            Intrinsics.checkNotNullExpressionValue(fromName, "toLowerCase(...)");
                        }
                    }
                } catch (Throwable th) {
                    CloseableKt.closeFinally(cursor, th);
                    throw th;
                }
                CloseableKt.closeFinally(cursor, null);
                if (fromName != null) {
                    return fromName;
                }
            }
            String type = contentResolver.getType(uri);
            // Maps the MIME type by substring, first match wins in the order jpeg, png, gif, mp4,
            // quicktime; "image/jpeg" gives "jpg", "video/quicktime" gives "mov", and null or any
            // other type gives an empty string.
            return (type == null || !StringsKt.contains(type, "jpeg", false)) ? (type == null || !StringsKt.contains(type, "png", false)) ? (type == null || !StringsKt.contains(type, "gif", false)) ? (type == null || !StringsKt.contains(type, "mp4", false)) ? (type == null || !StringsKt.contains(type, "quicktime", false)) ? "" : "mov" : "mp4" : "gif" : "png" : "jpg";
        } catch (Exception e) {
            uri.toString();
            return "";
        }
    }

    @Override
    public final Object get() {
        return (ConnectivityManager) this.context.getSystemService("connectivity");
    }

    /**
     * Reads only the image header, since inJustDecodeBounds makes BitmapFactory fill outWidth and
     * outHeight without allocating pixels. Returns the pair only when both are positive, and null
     * otherwise, including when no stream opens or anything throws.
     */
    public final Param readImageSize(Uri uri) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            InputStream stream = this.context.getContentResolver().openInputStream(uri);
            if (stream != null) {
                try {
                    BitmapFactory.decodeStream(stream, null, options);
                } catch (Throwable th) {
                    CloseableKt.closeFinally(stream, th);
                    throw th;
                }
                CloseableKt.closeFinally(stream, null);
            }
            int width = options.outWidth;
            if (width > 0 && options.outHeight > 0) {
                return new Param(width, options.outHeight);
            }
            return null;
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public final ModelLoader build(MultiModelLoaderFactory registry) {
        switch (this.kind) {
            case 0:
                return DirectResourceLoader.assetFileDescriptorFactory(this.context).build(registry);
            case 1:
                return DirectResourceLoader.drawableFactory(this.context).build(registry);
            case 2:
                return DirectResourceLoader.inputStreamFactory(this.context).build(registry);
            case 3:
            case 7:
            default:
                return ResourceUriLoader.newStreamFactory(this.context).build(registry);
            case 4:
                return new MediaStoreImageThumbLoader.Factory(this.context).build(registry);
            case 5:
                return new MediaStoreVideoThumbLoader.Factory(this.context).build(registry);
            case 6:
                return new QMediaStoreUriLoader.InputStreamFactory(this.context).build(registry);
            case 8:
                return ResourceUriLoader.newAssetFileDescriptorFactory(this.context).build(registry);
        }
    }

    @Override
    public final void teardown() {
    }

    /**
     * Queries the provider for width, height, date taken and duration and always returns a
     * MediaMetadata, with 0 for a negative dimension, null for a non-positive date or duration,
     * and those defaults wherever nothing was read.
     */
    public final MediaMetadata queryImageMetadata(Uri uri, String mimeType) {
        int width = 0;
        int height = 0;
        Long dateTaken = null;
        Long duration = null;
        try {
            Cursor cursor = this.context.getContentResolver().query(uri, new String[]{"width", "height", "datetaken", "duration"}, null, null, null);
            if (cursor != null) {
                // Values read before a failure are kept; the duration is only set once everything else succeeded.
                try {
                    if (cursor.moveToFirst()) {
                        width = cursor.getInt(cursor.getColumnIndexOrThrow("width"));
                        if (width < 0) {
                            width = 0;
                        }
                        height = cursor.getInt(cursor.getColumnIndexOrThrow("height"));
                        if (height < 0) {
                            height = 0;
                        }
                        long taken = cursor.getLong(cursor.getColumnIndexOrThrow("datetaken"));
                        dateTaken = taken > 0 ? Long.valueOf(taken) : null;
                        // Duration is only looked up for types starting with "video/", so an
                        // "image/jpeg" entry keeps null even if the column has a value.
                        if (StringsKt.startsWith(mimeType, "video/", false)) {
                            long length = cursor.getLong(cursor.getColumnIndexOrThrow("duration"));
                            duration = length > 0 ? Long.valueOf(length) : null;
                        }
                    }
                } catch (Throwable th) {
                    CloseableKt.closeFinally(cursor, th);
                    throw th;
                }
                CloseableKt.closeFinally(cursor, null);
            }
        } catch (Exception e) {
            Objects.toString(uri);
        }
        return new MediaMetadata(width, height, dateTaken, duration);
    }

    /**
     * Reads the video's width and height metadata as text and parses each to an int. Both must be
     * positive: width "1920" with a missing or unparsable height gives height 0 and a null result,
     * as does any exception.
     */
    public final Param readVideoSize(Uri uri) {
        try {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            retriever.setDataSource(this.context, uri);
            String widthText = retriever.extractMetadata(18);
            String heightText = retriever.extractMetadata(19);
            retriever.release();
            Integer parsedWidth = widthText != null ? StringsKt.toIntOrNull(widthText) : null;
            Integer parsedHeight = heightText != null ? StringsKt.toIntOrNull(heightText) : null;
            int width = parsedWidth != null ? parsedWidth.intValue() : 0;
            int height = parsedHeight != null ? parsedHeight.intValue() : 0;
            if (width <= 0 || height <= 0) {
                return null;
            }
            return new Param(width, height);
        } catch (Exception e) {
            e.getMessage();
            Objects.toString(uri);
            return null;
        }
    }

    /**
     * Opens a raw resource by id in the shape getResourceType declares: a file descriptor for kind
     * 0, a Drawable through PermissionHelper with the given theme for kind 1, and an InputStream
     * otherwise.
     */
    public final Object openResource(Resources resources, int id, Resources.Theme theme) {
        switch (this.kind) {
            case 0:
                return resources.openRawResourceFd(id);
            case 1:
                Context context = this.context;
                return PermissionHelper.getDrawable(context, context, id, theme);
            default:
                return resources.openRawResource(id);
        }
    }

    /**
     * Walks a document tree depth first and appends a PhotoRecord to items for each file whose
     * type is set and whose name has an image or video extension. Each directory level has its own
     * try, so a failure stops the rest of that level only, and records already appended stay.
     */
    public final void collectMediaItems(DocumentFile directory, ArrayList items) {
        try {
            DocumentFile[] children = directory.listFiles();
            for (DocumentFile child : children) {
                Context childContext = this.context;
                Uri uri = child.getUri();
                if (child.isDirectory()) {
                    String name = child.getName();
                    if (name == null) {
                        name = "";
                    }
                    // Hidden folders are skipped.
                    if (!StringsKt.startsWith(name, ".", false)) {
                        collectMediaItems(child, items);
                    }
                } else {
                    String mimeType = child.getType();
                    // Files with no type or with the directory MIME type are skipped before the
                    // name is checked.
                    if (!"vnd.android.document/directory".equals(mimeType) && !TextUtils.isEmpty(mimeType)) {
                        String fileName = child.getName();
                        if (fileName == null) {
                            fileName = "";
                        }
                        child.isDirectory();
                        if (isImageName(fileName) || isVideoName(fileName)) {
                            PhotoRecord record = buildItemFromEntry(child);
                            // Entries whose record cannot be built are dropped without a trace.
                            if (record != null) {
                                items.add(record);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            directory.getName();
        }
    }

    /** The photos and videos under a document tree URI (TreeDocumentCollector), newest first. */
    @SuppressWarnings("unchecked")
    public final java.util.List<PhotoRecord> doTreeDocumentScan(String treeUri) {
        // Runs the collector's body by calling invokeSuspend directly with Unit as the resumed
        // value, so the work starts on the calling thread without a coroutine dispatcher.
        return (java.util.List<PhotoRecord>) new TreeDocumentCollector(treeUri, this, null).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    /** The photos and videos MediaStore knows under a folder path, newest first. */
    @SuppressWarnings("unchecked")
    public final java.util.List<PhotoRecord> doFolderScan(String folder) {
        ArrayList items = new ArrayList();
        // Images are scanned first, then videos, both given the same list, and the combined list
        // is sorted only after both have run.
        new ScanImagesLambda(folder, this, items, null).invokeSuspend(kotlin.Unit.INSTANCE);
        new VideoScanTask(folder, this, items, null).invokeSuspend(kotlin.Unit.INSTANCE);
        return (java.util.List<PhotoRecord>) CollectionsKt.sortedWith(items, new SortComparator(22));
    }
}

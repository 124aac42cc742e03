/*
 * Backs a three-column photo grid: it holds the asset list and the selected ids, and binds each
 * cell with a cached thumbnail when one exists. On a cache miss it submits a ClickListenerHost
 * task, carrying the cache key and a ThumbnailResultHandler, to a four-thread pool. decodeBitmap
 * makes sampled image thumbnails. loadVideoFrame makes video thumbnails, trying a file path, then
 * a content URI descriptor, then a temporary copy made by cacheThumbnailFromUri. Cached bitmaps
 * sit in an LruCache that holds 50 entries, keyed by asset id plus file name.
 */
package app.backup;

import kotlin.collections.CollectionsKt;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.util.LruCache;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.tellalor.digitStorageAndroid.R;
import com.tellalor.digitStorageAndroid.databinding.ItemPhotoBackupGridBinding;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import kotlin.jvm.functions.Function1;

/**
 * 照片备份网格适配器
 */
public final class BackupAdapter extends Adapter2 {
    public final Context context;
    public final ItemCallback repository;
    public final Function1<Object, Object> thumbnailLoader;
    public List<BackupItem> assets = new ArrayList<>();
    /**
     * Holds the ids of selected assets; bindHolder passes each item's membership to its holder.
     * LinkedHashSet keeps the ids in insertion order.
     */
    public final LinkedHashSet<Long> selectedIds = new LinkedHashSet<>();

    // 缩略图缓存
    public final LruCache<String, Bitmap> thumbnailCache = new LruCache<>(50);

    // 线程池用于异步加载缩略图
    public final ExecutorService executor = Executors.newFixedThreadPool(4);
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public BackupAdapter(Context context,
                         ItemCallback repository,
                         MultiActionLambda thumbnailLoader) {
        super();
        this.context = context;
        this.repository = repository;
        this.thumbnailLoader = thumbnailLoader;
    }

    @Override
    public final ViewHolderBase createHolder(ViewGroup parent, int viewType) {
        ItemPhotoBackupGridBinding binding =
                ItemPhotoBackupGridBinding.inflate(LayoutInflater.from(parent.getContext()), parent);
        
        // 设置网格项的固定高度（等于宽度，实现正方形）
        int width = (parent.getContext().getResources().getDisplayMetrics().widthPixels - 
                parent.getContext().getResources().getDimensionPixelSize(R.dimen.grid_spacing) * 2 -
                parent.getContext().getResources().getDimensionPixelSize(R.dimen.grid_margin) * 2) / 3;
        // The square side is the screen width minus two grid spacings and two grid margins,
        // divided by three with the remainder dropped. For example, 1080 px with 8 px spacing and
        // 16 px margin gives (1080 - 16 - 32) / 3 = 344.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(width, width);
        binding.rootView.setLayoutParams(params);
        
        return new PhotoBackupViewHolder(this, binding);
    }

    @Override
    public final void bindHolder(ViewHolderBase viewHolder, int position) {
        PhotoBackupViewHolder holder = (PhotoBackupViewHolder) viewHolder;
        BackupItem item = assets.get(position);
        boolean selected = selectedIds.contains(item.assetId);
        // Joins id and file name, so id 42 and IMG_1.jpg give 42_IMG_1.jpg; the background task
        // receives this same key.
        String cacheKey = item.assetId + "_" + item.fileName;
        Bitmap cachedBitmap = (Bitmap) thumbnailCache.get(cacheKey);
        
        // 绑定数据，传入缓存中的缩略图（可能为空）
        holder.bind(item, selected, cachedBitmap);
        
        // 如果缓存中没有缩略图，异步加载
        if (cachedBitmap == null) {
            // The holder has already been bound with a possibly null bitmap. The handler captures
            // the holder, item and selection flag as they were at this bind.
            ThumbnailResultHandler callback = new ThumbnailResultHandler(holder, item, selected);
            ClickListenerHost host = new ClickListenerHost(this, item, cacheKey, callback);
            // A task is submitted on every bind that misses the cache, so binding the same
            // uncached item again submits another load.
            executor.submit(host);
        }
    }

    @Override
    public final int itemCount() {
        return this.assets.size();
    }

    /**
     * Appends instead of replacing: it builds a new list of the old items followed by newAssets
     * and announces only the added range. For example, 30 existing plus 10 new items notifies
     * positions 30–39.
     */
    public final void updateAssets(List<BackupItem> newAssets) {
        int oldSize = assets.size();
        assets = CollectionsKt.plus(assets, newAssets);
        notifyItemRangeInserted(oldSize, newAssets.size());
    }

    /**
     * Copies the content behind uri into a thumbnails folder in the app cache and returns that
     * file. It returns null when the copy throws or the file ends up missing or empty. The caller
     * owns the file, and loadVideoFrame deletes it after use.
     */
    public final File cacheThumbnailFromUri(Uri uri, String fileName) {
        try {
            File cacheDir = new File(context.getCacheDir(), "thumbnails");
            if (!cacheDir.exists()) {
                cacheDir.mkdirs();
            }
            // The millisecond prefix keeps two copies of the same file name, made at different
            // times, apart.
            File cacheFile = new File(cacheDir, System.currentTimeMillis() + "_" + fileName);

            try (InputStream inputStream = context.getContentResolver().openInputStream(uri)) {
                if (inputStream != null) {
                    try (FileOutputStream outputStream = new FileOutputStream(cacheFile)) {
                        byte[] buffer = new byte[8192];
                        int bytesRead;
                        while ((bytesRead = inputStream.read(buffer)) != -1) {
                            outputStream.write(buffer, 0, bytesRead);
                        }
                    }
                }
            }
            // A null input stream leaves no file behind, so that case also yields null here.
            return cacheFile.exists() && cacheFile.length() > 0 ? cacheFile : null;
        } catch (Exception e) {
            // 复制失败时返回 null
        }
        return null;
    }

    /**
     * Returns a video thumbnail no larger than 200 px on either side. It tries the resolved file
     * path, then a read-only descriptor for a content URI, then a temporary copy of that URI. It
     * stops at the first source the retriever accepts. It returns null if no source works, no
     * frame comes back or anything throws, and the retriever is released in every case.
     */
    public final Bitmap loadVideoFrame(BackupItem item) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            String filePath = item.resolvePath(context);
            String uriString = item.originalUri;
            boolean processed = false;
            // The local path is tried only when it is non-empty and the file exists. A failure
            // here leaves processed false, so the URI routes can still run.
            if (filePath != null && !filePath.isEmpty() && new File(filePath).exists()) {
                try {
                    retriever.setDataSource(filePath);
                    processed = true;
                } catch (Exception e) {
                    e.getMessage();
                }
            }
            if (!processed && uriString.startsWith("content://")) {
                try {
                    Uri videoUri = Uri.parse(uriString);
                    ParcelFileDescriptor pfd = context.getContentResolver().openFileDescriptor(videoUri, "r");
                    if (pfd != null) {
                        retriever.setDataSource(pfd.getFileDescriptor());
                        pfd.close();
                        processed = true;
                    }
                } catch (Exception e) {
                    e.getMessage();
                    // Only an exception leads here, not a null descriptor. The content is copied
                    // to a temporary file and read by path, and the copy is deleted in finally
                    // whether or not setDataSource succeeds.
                    try {
                        Uri videoUri = Uri.parse(uriString);
                        File tempFile = cacheThumbnailFromUri(videoUri, item.fileName);
                        if (tempFile != null) {
                            try {
                                retriever.setDataSource(tempFile.getAbsolutePath());
                                processed = true;
                            } finally {
                                tempFile.delete();
                            }
                        }
                    } catch (Exception ex2) {
                        ex2.getMessage();
                    }
                }
            }
            if (processed) {
                // A negative time lets the retriever choose a representative frame.
                Bitmap frame = retriever.getFrameAtTime(-1, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
                if (frame != null) {
                    int thumbnailSize = 200;
                    int width = frame.getWidth();
                    int height = frame.getHeight();
                    if (width > thumbnailSize || height > thumbnailSize) {
                        // The scale uses the tighter axis, which keeps the aspect ratio. For
                        // example, 1920x1080 gives min(0.104, 0.185) = 0.104, so the frame becomes
                        // 200x112. Frames within 200 on both sides are returned unscaled.
                        float scale = Math.min((float) thumbnailSize / width, (float) thumbnailSize / height);
                        int newWidth = (int) (width * scale);
                        int newHeight = (int) (height * scale);
                        frame = Bitmap.createScaledBitmap(frame, newWidth, newHeight, true);
                    }
                    return frame;
                }
            }
            return null;
        } catch (Exception e) {
            return null;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    public final Bitmap decodeBitmap(BackupItem item) {
        String uriString = item.originalUri;
        try {
            Uri uri = Uri.parse(uriString);
            ContentResolver resolver = context.getContentResolver();
            if (uriString.startsWith("content://")) {
                try {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inJustDecodeBounds = true;
                    try (InputStream inputStream = resolver.openInputStream(uri)) {
                        if (inputStream != null) {
                            BitmapFactory.decodeStream(inputStream, null, options);
                        }
                    }
                    if (options.outWidth > 0 && options.outHeight > 0) {
                        options.inSampleSize = calculateInSampleSize(options);
                        options.inJustDecodeBounds = false;
                        try (InputStream inputStream2 = resolver.openInputStream(uri)) {
                            if (inputStream2 != null) {
                                return BitmapFactory.decodeStream(inputStream2, null, options);
                            }
                        }
                    }
                } catch (Exception ex) {
                    ex.getMessage();
                }
            }
            // 内容 URI 无法解码时，回退到文件路径解码
            String filePath = item.resolvePath(context);
            if (filePath != null && !filePath.isEmpty()) {
                File file = new File(filePath);
                if (file.exists()) {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeFile(filePath, options);
                    if (options.outWidth > 0 && options.outHeight > 0) {
                        options.inSampleSize = calculateInSampleSize(options);
                        options.inJustDecodeBounds = false;
                        return BitmapFactory.decodeFile(filePath, options);
                    }
                    return null;
                }
            }
            return null;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Doubles the sample size only while the doubled size still leaves both decoded sides at least
     * 200 px. For example, 4000x3000 checks 2000x1500, 1000x750, 500x375 and then 250x187,
     * stopping at 8 for a 500x375 decode. Images with neither side over 200 get 1.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options) {
        int THUMBNAIL_MAX_SIZE = 200;
        int height = options.outHeight;
        int width = options.outWidth;
        int inSampleSize = 1;
        if (height > THUMBNAIL_MAX_SIZE || width > THUMBNAIL_MAX_SIZE) {
            int halfHeight = height / 2;
            int halfWidth = width / 2;
            while ((halfHeight / inSampleSize) >= THUMBNAIL_MAX_SIZE && (halfWidth / inSampleSize) >= THUMBNAIL_MAX_SIZE) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }

}

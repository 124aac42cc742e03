package app.backup;

import android.graphics.Bitmap;
import kotlin.jvm.functions.Function1;

/**
 * Loads one thumbnail off the main thread (a video frame or a downsampled image), caches it under
 * its key and hands it to the callback on the main thread.
 */
public final class ClickListenerHost implements Runnable {
    public final BackupAdapter adapter;
    public final BackupItem item;
    public final String cacheKey;
    public final Function1<Object, Object> callback;

    public ClickListenerHost(BackupAdapter adapter, BackupItem item, String cacheKey, Function1<Object, Object> callback) {
        this.adapter = adapter;
        this.item = item;
        this.cacheKey = cacheKey;
        this.callback = callback;
    }

    @Override
    public void run() {
        Bitmap bitmap = item.mimeType.startsWith("video/") ? adapter.loadVideoFrame(item) : adapter.decodeBitmap(item);
        if (bitmap != null) {
            adapter.thumbnailCache.put(cacheKey, bitmap);
        }
        adapter.mainHandler.post(() -> callback.invoke(bitmap));
    }
}

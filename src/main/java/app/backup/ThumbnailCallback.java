/*
 * Receives a loaded bitmap together with its pool, or a failure signal.
 */
package app.backup;

import android.graphics.Bitmap;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

public interface ThumbnailCallback {
    void onBitmapLoaded(BitmapPool bitmapPool, Bitmap bitmap);

    void onLoadFailed();
}

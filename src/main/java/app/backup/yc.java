package app.backup;

import android.graphics.Bitmap;

/** A bitmap pool (as Glide's BitmapPool): hands out bitmaps and takes them back. */
public interface yc {
    Bitmap createBitmap(int width, int height, Bitmap.Config config);

    Bitmap createBitmapFromPool(int width, int height, Bitmap.Config config);

    /**
     * Hands the bitmap back to the pool; the caller must not use it afterwards.
     */
    void recycleBitmap(Bitmap bitmap);

    void clearMemory();

    void onTrimMemory(int level);
}

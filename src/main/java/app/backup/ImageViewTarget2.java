/*
 * Shows images in one ImageView. Drawables and bitmaps are set on the view directly, while
 * loadFromPath starts a ThumbnailLoadTask for the stored path on ThumbnailLoader's scope and
 * returns without waiting.
 */
package app.backup;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class ImageViewTarget2 extends ImageTarget {
    public final ImageView imageView;
    public final String path;

    public ImageViewTarget2(ImageView imageView, String str) {
        this.imageView = imageView;
        this.path = str;
    }

    @Override // app.backup.ImageTarget
    public final void loadFromPath(Drawable drawable) {
        ThumbnailLoader loader = ThumbnailLoader.INSTANCE;
        View view = this.imageView;
        Context context = view.getContext();
        // The callback is built from this view and the drawable passed in, and is handed to the
        // task together with the view's context and the path.
        ImageCallback callback = new ImageCallback(view, 1, drawable);
        String path = this.path;
        BuildersKt.launch(ThumbnailLoader.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ThumbnailLoadTask(context, path, callback));
    }

    @Override // app.backup.ImageTarget
    public final void showDrawable(Drawable drawable) {
        this.imageView.setImageDrawable(drawable);
    }

    @Override // app.backup.ImageTarget
    public final void showBitmap(Object obj) {
        // Any object that is not a Bitmap fails this cast with ClassCastException.
        Bitmap bitmap = (Bitmap) obj;
        this.imageView.setImageBitmap(bitmap);
    }
}

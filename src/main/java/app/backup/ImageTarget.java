package app.backup;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Glide target that hands a loaded picture to showBitmap or showDrawable, and a failed load to
 * loadFromPath, which may still find a picture another way.
 */
public abstract class ImageTarget extends CustomTarget<Object> {

    /** The load failed; drawable is the error drawable, if any. */
    public abstract void loadFromPath(Drawable drawable);

    public abstract void showDrawable(Drawable drawable);

    public abstract void showBitmap(Object bitmap);

    @Override
    public void onResourceReady(Object resource, Transition<? super Object> transition) {
        // A Bitmap goes to showBitmap; anything else is cast to Drawable and throws
        // ClassCastException if it is neither.
        if (resource instanceof Bitmap) {
            showBitmap(resource);
        } else {
            showDrawable((Drawable) resource);
        }
    }

    @Override
    public void onLoadFailed(Drawable errorDrawable) {
        loadFromPath(errorDrawable);
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
        // placeholder may be null; Glide may reuse the earlier image, so the target must stop
        // showing it here.
        showDrawable(placeholder);
    }
}

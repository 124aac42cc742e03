package app.backup;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Receives a thumbnail (a Bitmap, or null when none could be made) for an image view; kind 1
 * shows the fallback drawable when there is none.
 */
public final class ImageCallback implements Function1<Object, Object> {
    public final View view;
    public final int kind;
    public final Drawable fallback;

    public ImageCallback(View view, int kind, Drawable fallback) {
        this.view = view;
        this.kind = kind;
        this.fallback = fallback;
    }

    @Override
    public Object invoke(Object bitmap) {
        ImageView imageView = (ImageView) this.view;
        if (bitmap != null) {
            imageView.setImageBitmap((Bitmap) bitmap);
        } else {
            imageView.setImageDrawable(this.fallback);
        }
        return Unit.INSTANCE;
    }
}

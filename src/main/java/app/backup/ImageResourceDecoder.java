/*
 * Decoder that wraps an already decoded value in a resource without transforming it. kind picks
 * the input type: 0 wraps a File, 1 wraps a Bitmap, and any other value wraps a Drawable. The two
 * int arguments and the options are ignored.
 */
package app.backup;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import java.io.File;

public final class ImageResourceDecoder implements ResourceDecoder {
    public final int kind;

    public ImageResourceDecoder(int i) {
        this.kind = i;
    }

    @Override
    public final Provider decode(Object obj, int i, int i2, DigestOptions digestOptions) {
        switch (this.kind) {
            case 0:
                File file = (File) obj;
                return new SimpleResource(file);
            case 1:
                return new SimpleResource(3, (Bitmap) obj);
            default:
                Drawable drawable = (Drawable) obj;
                // A null drawable yields a null result instead of a resource.
                return drawable != null ? new DrawableResource(drawable, 1) : null;
        }
    }

    @Override
    public final boolean handles(Object obj, DigestOptions digestOptions) {
        // Always accepts the input; a value of the wrong type fails only later, at the cast, with
        // ClassCastException.
        switch (this.kind) {
            case 0:
                File file = (File) obj;
                return true;
            case 1:
                Bitmap bitmap = (Bitmap) obj;
                return true;
            default:
                Drawable drawable = (Drawable) obj;
                return true;
        }
    }
}

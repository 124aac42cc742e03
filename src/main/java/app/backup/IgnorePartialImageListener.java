package app.backup;

import android.graphics.ImageDecoder;

/**
 * An implementation of {@link android.graphics.ImageDecoder.OnPartialImageListener} that always
 * fails on partial images
 */

public final class IgnorePartialImageListener implements ImageDecoder.OnPartialImageListener {
    @Override
    public final boolean onPartialImage(ImageDecoder.DecodeException e) {
        // Returning false makes the decoder fail rather than keep a partially decoded image.
        return false;
    }
}

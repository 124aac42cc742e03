package app.backup;

import android.graphics.RectF;

/** material's CornerSize under the app's name, so the app's sizes go into material's shapes. */
public interface CornerSize extends com.google.android.material.shape.CornerSize {
    /**
     * The size may depend on the bounds, so it is computed per call.
     */
    @Override
    float getCornerSize(RectF bounds);
}

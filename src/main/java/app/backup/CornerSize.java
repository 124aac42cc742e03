package app.backup;

import android.graphics.RectF;

public interface CornerSize {
    /**
     * The size may depend on the bounds, so it is computed per call.
     */
    float getCornerSize(RectF bounds);
}

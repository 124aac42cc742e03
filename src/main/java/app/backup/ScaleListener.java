/*
 * Turns pinch gestures into a zoom level on the preview activity: each scale event multiplies the
 * activity's zoomScale by the detector's factor, clamps the result and asks the activity to apply
 * it.
 */
package app.backup;

import android.view.ScaleGestureDetector;

import kotlin.ranges.RangesKt;

import com.tellalor.digitStorageAndroid.FilePreviewActivity;
import kotlin.jvm.internal.Intrinsics;

public final class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
    public final FilePreviewActivity activity;

    public ScaleListener(FilePreviewActivity filePreviewActivity) {
        this.activity = filePreviewActivity;
    }

    @Override // android.view.ScaleGestureDetector.SimpleOnScaleGestureListener, android.view.ScaleGestureDetector.OnScaleGestureListener
    public final boolean onScale(ScaleGestureDetector detector) {
        Intrinsics.checkNotNullParameter(detector, "detector");
        FilePreviewActivity filePreviewActivity = this.activity;
        // The zoom is clamped to between 0.5 and 5.0; for example, 4.0 times a factor of 1.5 gives
        // 6.0, which is stored as 5.0.
        filePreviewActivity.zoomScale = RangesKt.coerceIn(filePreviewActivity.zoomScale * detector.getScaleFactor(), 0.5f, 5.0f);
        this.activity.applyImageZoom();
        // Returning true marks the event as handled, so the detector measures the next factor from
        // the current span.
        return true;
    }
}

/*
 * Turns double-tap and drag gestures into zoom and pan changes on the file preview activity's
 * image. It writes the activity's zoomScale, panX and panY fields, then calls applyImageZoom. Both
 * handlers use the same threshold: zoomScale more than 10% above the base imageZoom counts as
 * zoomed in.
 */
package app.backup;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.tellalor.digitStorageAndroid.FilePreviewActivity;
import kotlin.jvm.internal.Intrinsics;

public final class GestureCallback extends GestureDetector.SimpleOnGestureListener {

   public final FilePreviewActivity activity;

   public GestureCallback(FilePreviewActivity activity) {
      this.activity = activity;
   }

   @Override
   public final boolean onDoubleTap(MotionEvent e) {
      Intrinsics.checkNotNullParameter(e, "e");
      FilePreviewActivity filePreviewActivity = this.activity;
      // Zoomed in beyond the base zoom: reset; otherwise zoom to 2x
      if (filePreviewActivity.zoomScale > 1.1F * filePreviewActivity.imageZoom) {
         filePreviewActivity.zoomScale = filePreviewActivity.imageZoom;
         filePreviewActivity.panX = 0f;
         filePreviewActivity.panY = 0f;
         filePreviewActivity.applyImageZoom();
      } else {
         // Sets an absolute 2x and keeps any pan. With imageZoom 1.0 and zoomScale 1.0, the scale
         // is not above 1.1, so it becomes 2.0; the next double tap sees 2.0 > 1.1 and resets.
         filePreviewActivity.zoomScale = 2f;
         filePreviewActivity.applyImageZoom();
      }
      return true;
   }

   @Override
   public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
      Intrinsics.checkNotNullParameter(e2, "e2");
      FilePreviewActivity filePreviewActivity = this.activity;
      // Panning is allowed only when zoomed in. The distances are subtracted because
      // GestureDetector reports the previous position minus the current one.
      if (filePreviewActivity.zoomScale > filePreviewActivity.imageZoom * 1.1F) {
         filePreviewActivity.panX -= distanceX;
         filePreviewActivity.panY -= distanceY;
         filePreviewActivity.applyImageZoom();
      }
      // The event is consumed even when no pan happened.
      return true;
   }
}

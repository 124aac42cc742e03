/*
 * Handles touches in one of two ways, chosen by mode, casting target to the matching type. Mode 0
 * drives a TapGestureController from finger lifts. Any other mode feeds a FilePreviewActivity's
 * scale and gesture detectors.
 */
package app.backup;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.tellalor.digitStorageAndroid.FilePreviewActivity;
import kotlin.jvm.internal.Intrinsics;

public final class ViewTouchListener implements View.OnTouchListener {
    public final int mode;
    public final Object target;

    public ViewTouchListener(int i, Object obj) {
        this.mode = i;
        this.target = obj;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        Object obj = this.target;
        switch (this.mode) {
            case 0:
                TapGestureController tapGestureController = (TapGestureController) obj;
                // Action 1 is ACTION_UP. The active flag is cleared only when the gap since the
                // previous lift is negative or over 300 ms, so handleTap still sees it true on a
                // quick repeat. For example, lifts at 1000 and 1200 ms keep it true, and a third
                // lift at 1600 ms clears it. Returning false passes the event on to the view.
                if (motionEvent.getAction() == 1) {
                    long currentTimeMillis = System.currentTimeMillis() - tapGestureController.lastTapTime;
                    if (currentTimeMillis < 0 || currentTimeMillis > 300) {
                        tapGestureController.active = false;
                    }
                    tapGestureController.handleTap();
                    tapGestureController.active = true;
                    tapGestureController.lastTapTime = System.currentTimeMillis();
                    return false;
                }
                return false;
            default:
                int i = FilePreviewActivity.classInit;
                FilePreviewActivity this$0 = (FilePreviewActivity) obj;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                ScaleGestureDetector scaleGestureDetector = this$0.scaleDetector;
                if (scaleGestureDetector != null) {
                    scaleGestureDetector.onTouchEvent(motionEvent);
                }
                GestureDetector gestureHolder = this$0.gestureHelper;
                if (gestureHolder != null) {
                    gestureHolder.onTouchEvent(motionEvent);
                }
                int action = motionEvent.getAction();
                // Action 1 is ACTION_UP and 3 is ACTION_CANCEL; on either, performClick fires the
                // view's click listener and its accessibility click event. Every event is
                // consumed, so the view's own onTouchEvent is not called.
                if (action == 1 || action == 3) {
                    view.performClick();
                    return true;
                }
                return true;
        }
    }
}

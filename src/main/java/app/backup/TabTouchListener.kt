package app.backup

import android.view.MotionEvent
import android.view.View

/**
 * Dims a bottom tab while it is pressed; the touch is not consumed, so the tab's click still runs.
 */
class TabTouchListener : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> v.alpha = 0.6f
            // CANCEL restores the tab too, so a drag off the tab or a parent taking the touch does
            // not leave it dimmed.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> v.alpha = 1f
        }
        return false
    }
}

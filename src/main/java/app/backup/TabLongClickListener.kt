package app.backup

import android.view.View

/**
 * Long presses on the bottom tabs are taken and do nothing (no tooltip or context menu).
 */
class TabLongClickListener : View.OnLongClickListener {
    /**
     * Returning true marks the press handled, so the view's default long-press handling never
     * runs.
     */
    override fun onLongClick(v: View): Boolean = true
}

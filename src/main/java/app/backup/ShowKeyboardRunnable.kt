/*
 * A Runnable that gives the fragment's EditText focus and asks the input method service to show
 * the soft keyboard for it.
 */
package app.backup

import android.content.Context
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

/**
 * Focuses the field and opens the soft keyboard for it; behavior 0 also moves the cursor to the start.
 */
class ShowKeyboardRunnable(
    private val etOrgName: EditText,
    private val activity: MyMenuFragment,
    private val behavior: Int
) : Runnable {
    override fun run() {
        when (behavior) {
            0 -> {
                // The field needs focus before the keyboard request, because the input method
                // serves the focused view.
                etOrgName.requestFocus()
                etOrgName.setSelection(0)
                // requireContext throws if the fragment is not attached when this runs.
                val imm = activity.requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                // SHOW_IMPLICIT is only a request, and the system may decline to show the
                // keyboard.
                imm.showSoftInput(etOrgName, InputMethodManager.SHOW_IMPLICIT)
            }
            else -> {
                etOrgName.requestFocus()
                val imm = activity.requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.showSoftInput(etOrgName, InputMethodManager.SHOW_IMPLICIT)
            }
        }
    }
}

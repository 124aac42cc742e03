package app.backup

import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

/**
 * A dialog button that resumes the coroutine waiting on the dialog: which 0 (positive) with true,
 * any other with false.
 */
class DialogClickListener2(
    private val continuation: CancellableContinuation<Boolean>,
    private val which: Int,
) : () -> Unit {
    override fun invoke() {
        // The isActive check keeps a later click, or a cancelled wait, from resuming the
        // continuation a second time.
        if (continuation.isActive) continuation.resume(which == 0)
    }
}

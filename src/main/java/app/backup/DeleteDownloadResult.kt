package app.backup

import android.widget.Toast

/**
 * Reports a single delete on the main thread: on success the folder is listed again; selection
 * mode is left either way.
 */
class DeleteDownloadResult(private val success: Boolean, private val fragment: DownloadFragment) {
    operator fun invoke() {
        if (success) {
            // The folder is listed again only on success, so a failed delete leaves the list
            // unchanged.
            fragment.loadDownloadedFiles()
            Toast.makeText(fragment.requireContext(), "删除成功", Toast.LENGTH_SHORT).show()
        } else {
            Toast.makeText(fragment.requireContext(), "删除失败", Toast.LENGTH_SHORT).show()
        }
        // Runs after either toast, so selection mode ends whatever the result.
        if (fragment.selectionMode) fragment.exitSelectionMode()
    }
}

package app.backup

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 错误处理
 */
private suspend fun DownloadManager2.ErrorReporter(e: Exception) {
    // The dialog is dismissed before the error dialog is shown on the main thread.
    dismissDialog()
    withContext(Dispatchers.Main) {
        showErrorDialogOnMain(e)
    }
}

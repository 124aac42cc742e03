package app.backup

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun cacheLookupJob(
    manager: DownloadManager2,
    key: String
): Any {
    return try {
        // On failure the error is reported on the main thread and Unit is returned, so callers
        // must handle two result types.
        manager.startDownload(key)
    } catch (e: Exception) {
        withContext(Dispatchers.Main) {
            manager.showErrorDialogOnMain(e)
        }
        Unit
    }
}

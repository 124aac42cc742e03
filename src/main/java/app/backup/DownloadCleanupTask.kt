/*
 * Deletes each listed download from disk on the caller's dispatcher, then switches to the main
 * thread to report the number removed to the fragment through DownloadCounter.
 */
package app.backup

import com.tellalor.digitStorageAndroid.DownloadItem
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Deletes the downloaded files and reports how many were removed on the main thread.
class DownloadCleanupTask(
    private val fragment: DownloadFragment,
    private val items: ArrayList<DownloadItem>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        var deletedCount = 0
        for (item in items) {
            val file = File(item.path)
            if (file.exists()) {
                // Directories go with their contents, missing paths are skipped and failed deletes
                // are not counted, so three items with one missing report at most 2.
                val success = if (file.isDirectory) {
                    file.deleteRecursively()
                } else {
                    file.delete()
                }
                if (success) deletedCount++
            }
        }

        withContext(Dispatchers.Main) { DownloadCounter(fragment, deletedCount, null).invokeSuspend(Unit) }
    }
}

/*
 * Moves each item's file into targetDir by renaming, counts successes and failures, then hands
 * both counts to the fragment on the main dispatcher.
 */
package app.backup

import com.tellalor.digitStorageAndroid.DownloadItem
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 批量移动文件到下载目录
 */
class DownloadItemMover(
    private val items: List<DownloadItem>,
    private val targetDir: File,
    private val uploader: DownloadFragment
) {
    suspend fun run() {
        var successCount = 0
        var failCount = 0
        for (item in items) {
            val srcFile = File(item.path)
            // A same-named file already in targetDir counts as a failure and is left untouched, as
            // does a false result from renameTo.
            val destFile = File(targetDir, srcFile.name)
            // 执行文件移动操作
            if (!destFile.exists() && srcFile.renameTo(destFile)) {
                successCount++
            } else {
                failCount++
            }
        }
        withContext(Dispatchers.Main) {
            MoveItemsContinuation(uploader, failCount, successCount, null).invokeSuspend(Unit)
        }
    }
}

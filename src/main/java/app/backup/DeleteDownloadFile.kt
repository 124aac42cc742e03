/*
 * Deletes the file at a download item's path, and a whole folder tree for directories, then passes
 * the boolean result to DeleteDownloadResult on the main thread.
 */
package app.backup

import com.tellalor.digitStorageAndroid.DownloadItem
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 删除下载文件（文件夹递归删除），结果切回主线程处理
 */
internal class DeleteDownloadFile(private val item: DownloadItem, private val owner: DownloadFragment) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        val file = File(item.path)
        // deleteRecursively returns false if any entry stays, even after removing others.
        val success = if (file.isDirectory) file.deleteRecursively() else file.delete()
        withContext(Dispatchers.Main) {
            DeleteDownloadResult(success, owner)()
        }
    }
}

package app.backup

import com.tellalor.digitStorageAndroid.DownloadItem
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 删除下载文件（文件夹递归删除），结果切回主线程处理
 */
internal class DeleteDownloadFile(private val item: DownloadItem, private val owner: DownloadFragment) {
    /**
     * Deletion runs on the caller's dispatcher, so this must be invoked off the main thread; only
     * the result is delivered on Main.
     */
    suspend operator fun invoke() {
        val file = File(item.path)
        val success = if (file.isDirectory) file.deleteRecursively() else file.delete()
        // The result callback touches the fragment's UI, so it must run on the main thread.
        withContext(Dispatchers.Main) {
            DeleteDownloadResult(success, owner)()
        }
    }
}

/*
 * Builds preview data from the downloaded file's path, then passes it to FilePreviewLoader2 on the
 * main dispatcher. FilePreviewCoroutine wraps this so that Java can launch it as a suspend block.
 */
package app.backup

import com.tellalor.digitStorageAndroid.DownloadItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

/** Opens the preview of a downloaded file; started from Java on the IO dispatcher. */
class FilePreviewCoroutine(private val item: DownloadItem, private val fragment: DownloadFragment) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope argument is unused.
     */
    override suspend fun invoke(scope: CoroutineScope) = fragment.filePreviewCoroutine(item)
}

/** 文件预览加载协调器 */
suspend fun DownloadFragment.filePreviewCoroutine(item: DownloadItem) {
    val statics = PreviewDataFactory
    val result = statics.buildDateData(File(item.path))

    withContext(Dispatchers.Main) {
        FilePreviewLoader2(this@filePreviewCoroutine, result, null).invokeSuspend(Unit)
    }
}

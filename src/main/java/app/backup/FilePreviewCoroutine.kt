package app.backup

import com.tellalor.digitStorageAndroid.DownloadItem
import com.tellalor.digitStorageAndroid.FilePreviewData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

/** 文件预览加载协调器 */
suspend fun DownloadFragment.filePreviewCoroutine(item: DownloadItem) {
    val statics = FilePreviewData
    // The file is read before switching threads, so the caller's dispatcher decides where this
    // work runs.
    val result = buildDateData(File(item.path))

    withContext(Dispatchers.Main) {
        // Only the display step is moved to the main thread.
        displayDateData(result)
    }
}

package app.backup

import com.tellalor.digitStorageAndroid.FilePreviewActivity
import kotlinx.coroutines.CoroutineScope

/** Main-thread step when fetching or showing a remote file threw: the preview shows the error. */
class FilePreviewErrorTask(
    private val activity: FilePreviewActivity,
    private val error: Exception
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // A null error message shows as the text "null" after the prefix.
        activity.showError("加载失败: " + error.message)
    }
}

package app.backup

import com.tellalor.digitStorageAndroid.FilePreviewActivity
import kotlinx.coroutines.CoroutineScope

/**
 * Main-thread step after a remote audio file was fetched: a downloaded file becomes the preview's
 * local file and is prepared for playback; a failed fetch shows its message.
 */
class FilePreviewShowTask(
    private val result: FileInfo,
    private val activity: FilePreviewActivity
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Any result other than FileSuccess or ErrorResult gets the fixed message.
        when (result) {
            is FileSuccess -> {
                // localFile is set before prepareAudio, so the activity already holds the file
                // while playback is prepared.
                activity.localFile = result.file
                activity.hideLoading()
                activity.prepareAudio(result.file)
            }
            is ErrorResult -> activity.showError(result.message)
            else -> activity.showError("音频下载失败")
        }
    }
}

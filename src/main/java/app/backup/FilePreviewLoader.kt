package app.backup

import com.tellalor.digitStorageAndroid.FilePreviewActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Fetches the file in the background, then shows it or the error on the main thread.
class FilePreviewLoader(
    private val repository: CacheManager,
    private val path: String,
    private val fileName: String,
    private val activity: FilePreviewActivity
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        try {
            // The fetch runs on Dispatchers.IO so network or disk work stays off the main thread.
            val result = withContext(Dispatchers.IO, RemoteFetchTask(repository, path, fileName))
            withContext(Dispatchers.Main, FilePreviewShowTask(result, activity))
        } catch (e: Exception) {
            // A fetch failure, or a failure while showing the result, is reported to the activity
            // on the main thread.
            withContext(Dispatchers.Main, FilePreviewErrorTask(activity, e))
        }
    }
}

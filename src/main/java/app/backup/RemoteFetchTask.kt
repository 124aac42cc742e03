package app.backup

import kotlinx.coroutines.CoroutineScope

// Fetches the given file through the cache manager.
class RemoteFetchTask(
    private val repository: CacheManager,
    private val path: String,
    private val fileName: String
) : suspend (CoroutineScope) -> FileInfo {

    /**
     * Runs on whatever dispatcher the caller supplies; FilePreviewLoader runs it on
     * Dispatchers.IO.
     */
    override suspend fun invoke(scope: CoroutineScope): FileInfo =
        FileDownloadCoroutine(path, repository, fileName, null)
}

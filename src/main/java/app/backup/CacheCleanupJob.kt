package app.backup

internal suspend fun cacheCleanupJob(manager: DownloadManager) {
    try {
        // endCacheProcess runs even if the download throws or the coroutine is cancelled.
        manager.runDownload(manager.url)
    } finally {
        manager.endCacheProcess()
    }
}

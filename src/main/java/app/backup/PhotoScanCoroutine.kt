/*
 * Runs a photo scan as a fixed sequence: save a session, list media files, load the existing photo
 * records, sync the two, then query the final stats. Progress is reported at 0, 10, 20, 30, 60, 70
 * (only when files were deleted), 80 and 100 percent. Session, scan, database and stats work
 * switches to the IO dispatcher. The activity's totalCount and processedCount are reused to hold
 * the saved and deleted counts. The final callback is posted to the main looper. The two wrapper
 * classes start the scan either for a tree URI or for the activity's scanDirectory.
 */
package app.backup

import android.os.Handler
import android.os.Looper
import com.tellalor.digitStorageAndroid.PhotoScanActivity
import com.tellalor.digitStorageAndroid.R
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 协调器：处理照片扫描功能
 */
suspend fun PhotoScanActivity.photoScanCoroutine(directoryPath: String) {
    try {
        startTime = System.currentTimeMillis()

        // 在IO线程中启动会话
        withContext(Dispatchers.IO) {
            saveScanSession()
        }

        // 预检查：显示目录验证状态
        showProgress(getString(R.string.scan_status_validating_directory), 0)

        // 延迟确保用户看到验证状态
        cleanupSession(500)

        // 第一步：扫描媒体文件
        showProgress(getString(R.string.scan_status_scanning_media), 10)

        val realMediaFiles = withContext(Dispatchers.IO) {
            if (directoryPath.startsWith("content://")) scanner.doTreeDocumentScan(directoryPath) else scanner.doFolderScan(directoryPath)
        }

        // An empty result ends the scan early with 0/0 and null stats, and skips the database,
        // sync and stats steps.
        if (realMediaFiles.isEmpty()) {
            // 没有找到媒体文件，展示进度完成
            // 显示"没有找到文件"的进度
            Handler(Looper.getMainLooper()).post {
                totalCount = 0
                processedCount = 0

                showProgress(getString(R.string.scan_status_no_files_found), 100)
                onScanComplete(0, 0, null)
            }
            return
        }

        // 第二步：从数据库查询已存在的照片文件
        showProgress(getString(R.string.scan_status_checking_database), 20)
        val existingPhotos = withContext(Dispatchers.IO) {
            PhotoListLoader(this@photoScanCoroutine)(this)
        }

        // 第三步：对比并同步数据
        showProgress(getString(R.string.scan_status_synchronizing_data), 30)
        val syncResult = withContext(Dispatchers.IO) {
            PhotoCleanupCoroutine(realMediaFiles, existingPhotos, this@photoScanCoroutine).run()
        }

        // 更新计数值
        totalCount = syncResult.savedCount
        // processedCount holds deleted files here. For example, savedCount 12 and deletedCount 3
        // show 12 saved at 60% and 3 deleted at 70%.
        processedCount = syncResult.deletedCount

        // 第四步：显示同步进度
        showProgress(getString(R.string.scan_status_saved_files_format, totalCount), 60)
        if (processedCount > 0) {
            showProgress(getString(R.string.scan_status_deleted_files_format, processedCount), 70)

            // 触发删除计数UI更新
            val deletedCount = processedCount
            Handler(Looper.getMainLooper()).post {
                updateDeletedCount(deletedCount)
            }
        }

        // 延迟确保用户看到同步状态
        cleanupSession(500)

        // 第五步：生成最终统计
        showProgress(getString(R.string.scan_status_generating_stats), 80)
        val finalStats = withContext(Dispatchers.IO) {
            PhotoStatsQuery(this@photoScanCoroutine).run()
        }

        showProgress(getString(R.string.scan_status_complete), 100)

        // 延迟确保用户看到完成状态
        cleanupSession(800)

        // 在主线程中通知扫描完成
        val savedTotal = totalCount
        val deletedTotal = processedCount
        // The argument order is deleted count, then saved count, then stats.
        Handler(Looper.getMainLooper()).post {
            onScanComplete(deletedTotal, savedTotal, finalStats)
        }
    } catch (e: CancellationException) {
        // Cancellation is rethrown so the coroutine stops instead of reaching showError.
        throw e
    } catch (e: Exception) {
        showError(getString(R.string.error_scan_failed_format, e.message))
    }
}

/** The scan of a tree URI as PhotoScanActivity starts it. */
class PhotoScanCoroutine(private val activity: PhotoScanActivity, private val treeUri: String) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = activity.photoScanCoroutine(treeUri)
}

/** The scan of a readable folder (no tree grant) as PhotoScanActivity starts it. */
class FolderScanCoroutine(private val activity: PhotoScanActivity) : suspend (CoroutineScope) -> Unit {
    /**
     * A null scanDirectory throws here, before photoScanCoroutine's try, so it is not reported
     * through showError.
     */
    override suspend fun invoke(scope: CoroutineScope) = activity.photoScanCoroutine(activity.scanDirectory!!)
}

// The activity's static helpers, called here on the activity
private fun PhotoScanActivity.showProgress(message: String, progress: Int) =
    PhotoScanActivity.showProgress(this, message, progress)

private suspend fun PhotoScanActivity.cleanupSession(delayMs: Long) {
    // The static call receives the raw continuation. Its return value decides whether this call
    // suspends or returns at once.
    suspendCoroutineUninterceptedOrReturn<Unit> { PhotoScanActivity.cleanupSession(this, delayMs, it) }
}

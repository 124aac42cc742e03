/*
 * Runs one backup pass over the activity's selected items on coroutines, using Dispatchers.IO for
 * uploads and the database write and Dispatchers.Main for status, progress, error and completion
 * UI. State is shared through the activity: the loop writes its counters and byte totals there and
 * reads its paused flag between items. Items with a local file go through ResourceUploadCheck,
 * items known only by a content URI go through PhotoUploadTask, and all others are skipped. The
 * finally block clears running and paused and releases the wake lock however the run ends.
 */
package app.backup

import com.tellalor.digitStorageAndroid.PhotoBackupManagerActivity
import java.io.File
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * Drives one backup run: iterates the selected items, uploads each either from its local path
 * or from its content:// URI, keeps the counters updated and advances the progress UI.
 */
internal class PhotoBackupJob(private val activity: PhotoBackupManagerActivity) {

    suspend fun run() {
        try {
            withContext(Dispatchers.Main) { UploadStatusCoroutine(activity, null).invoke(this, null) }
            // The filter keeps the order of allItems; selected IDs with no matching item are
            // ignored, and an empty selection goes straight to the completion handler.
            val itemsToBackup = activity.allItems.filter { it.assetId in activity.selectedIds }
            itemsToBackup.forEachIndexed { idx, item ->
                // Wait if paused
                if (activity.paused) {
                    withContext(Dispatchers.Main) { ShowUploadPausedCoroutine(activity, null).invoke(this, null) }
                    // Polls once a second; pause is only checked before each item, so an upload
                    // already under way is not interrupted.
                    while (activity.paused) { delay(1000) }
                    withContext(Dispatchers.Main) { UploadStatusCoroutine(activity, null).invoke(this, null) }
                }

                // Set to the item's index before it is handled, so it reads 0 while the first item
                // is uploading.
                activity.completedCount = idx

                try {
                    val localPath = item.resolvePath(activity)
                    if (!localPath.isNullOrEmpty()) {
                        val file = File(localPath)
                        // A path that no longer exists counts as skipped and gets no progress
                        // update.
                        if (!file.exists()) { activity.skippedCount++; return@forEachIndexed }
                        val remotePath = PhotoBackupManagerActivity.buildRemotePath(
                            activity,
                            activity.remoteName, item.fileName)
                        // The size is added before the upload; a false result or an exception
                        // takes it back, while success keeps it.
                        activity.pausedMillis += item.size()
                        val uploaded = withContext(Dispatchers.IO) {
                            ResourceUploadCheck(file, activity, remotePath, null).invoke(this, null) as Boolean
                        }
                        if (uploaded) {
                            // The backup time is written only for this one item, after a true
                            // result.
                            withContext(Dispatchers.IO) { activity.photoDao.updateBackupTime(listOf(item.assetId), System.currentTimeMillis()) }
                            activity.uploadedCount++
                            activity.resumedMillis += item.size()
                            activity.bytesUploaded += item.size()
                        } else {
                            activity.skippedCount++
                            activity.pausedMillis -= item.size()
                        }
                    } else if (item.originalUri.startsWith("content://")) {
                        activity.pausedMillis += item.size()
                        val uploaded = withContext(Dispatchers.IO) {
                            PhotoUploadTask(item, activity, idx, itemsToBackup.size).run()
                        }
                        // The result is compared with true and false separately, so any other
                        // value, such as null, changes no counter.
                        if (uploaded == true) {
                            activity.uploadedCount++
                            activity.resumedMillis += item.size()
                            activity.bytesUploaded += item.size()
                        } else if (uploaded == false) {
                            activity.skippedCount++
                            activity.pausedMillis -= item.size()
                        }
                        // This branch returns here, so content-URI items skip the progress
                        // coroutine and the 100 ms delay below.
                        return@forEachIndexed
                    } else { activity.skippedCount++; return@forEachIndexed }

                    withContext(Dispatchers.Main) {
                        UploadProgressCoroutine(idx, null, item, activity, itemsToBackup).invoke(this, null)
                    }
                    // No delay after the last item, e.g. with 3 items only indices 0 and 1 wait.
                    if (idx + 1 < itemsToBackup.size) delay(100)
                } catch (e: Exception) {
                    // A failing item is counted as skipped and the run goes on with the next one
                    activity.skippedCount++
                    activity.pausedMillis -= item.size()
                    withContext(Dispatchers.Main) {
                        UploadErrorLambda(idx, null, item, activity, itemsToBackup).invoke(this, null)
                    }
                }
            }
            // Speed and resumedMillis are reset only when the loop finishes normally, not on
            // cancellation or failure.
            activity.speed = 0.0; activity.resumedMillis = 0L
            withContext(Dispatchers.Main) {
                UploadCompleteHandler(activity, null).invoke(this, null)
            }
        } catch (_: CancellationException) {
            // Cancellation ends the run quietly; cleanup happens in finally
        } catch (e: Exception) {
            // Reached by exceptions thrown outside the per-item try, such as from the first status
            // update.
            withContext(Dispatchers.Main) {
                UploadFailureNotifier(activity, e, null).invoke(this, null)
            }
        } finally {
            activity.running = false
            activity.paused = false
            activity.releaseWakeLock()
            withContext(Dispatchers.Main) {
                PauseUploadLabelSetter(activity, null).invoke(this, null)
            }
        }
    }
}

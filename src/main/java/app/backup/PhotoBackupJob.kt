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
            withContext(Dispatchers.Main) { prepareItems(activity) }
            // The filter keeps the order of allItems, so idx follows that order among the selected
            // items.
            val itemsToBackup = activity.allItems.filter { it.id in activity.selectedIds }
            itemsToBackup.forEachIndexed { idx, item ->
                // Wait if paused
                if (activity.paused) {
                    withContext(Dispatchers.Main) { pauseUi(activity) }
                    // This polls once a second on the calling dispatcher until unpaused; a
                    // cancellation arrives through delay and ends the run.
                    while (activity.paused) { delay(1000) }
                    withContext(Dispatchers.Main) { updateProgress(activity) }
                }

                // This records the index, which is the number of items before this one, not a
                // count of successful uploads.
                PhotoBackupManagerActivity.setUploadedCount(activity, idx)

                try {
                    val localPath = item.resolvePath(activity)
                    if (!localPath.isNullOrEmpty()) {
                        val file = File(localPath)
                        // A resolved path whose file no longer exists is skipped before any size
                        // is added, so the catch block never subtracts a size that was not added.
                        if (!file.exists()) { activity.skippedCount++; return@forEachIndexed }
                        val remotePath = PhotoBackupManagerActivity.buildRemotePath(
                            activity,
                            activity.remoteName, item.name)
                        // The size is added before the upload and taken back when the upload
                        // returns false or throws, so after each item it remains only for uploads
                        // that did not report false.
                        activity.pausedMillis += item.size()
                        val uploaded = withContext(Dispatchers.IO) {
                            uploadFile(file, activity, remotePath)
                        }
                        if (uploaded) {
                            withContext(Dispatchers.IO) { recordUploaded(activity, item) }
                            activity.failedCount++
                            activity.resumedMillis += item.size()
                            activity.bytesUploaded += item.size()
                        } else {
                            activity.skippedCount++
                            activity.pausedMillis -= item.size()
                        }
                    } else if (item.uri.startsWith("content://")) {
                        activity.pausedMillis += item.size()
                        val uploaded = withContext(Dispatchers.IO) {
                            uploadUri(item, activity, idx, itemsToBackup.size)
                        }
                        if (uploaded == true) {
                            activity.failedCount++
                            activity.resumedMillis += item.size()
                            activity.bytesUploaded += item.size()
                        } else if (uploaded == false) {
                            activity.skippedCount++
                            activity.pausedMillis -= item.size()
                        }
                        // Content URI items return here, so the progress report and the 100 ms
                        // pause below run only for items uploaded from a local path.
                        return@forEachIndexed
                    } else { activity.skippedCount++; return@forEachIndexed }

                    withContext(Dispatchers.Main) {
                        reportProgress(idx, item, activity, itemsToBackup)
                    }
                    if (idx + 1 < itemsToBackup.size) delay(100)
                } catch (e: Exception) {
                    // A failing item is counted as skipped and the run goes on with the next one
                    activity.skippedCount++
                    activity.pausedMillis -= item.size()
                    withContext(Dispatchers.Main) {
                        reportItemFailure(idx, item, activity, itemsToBackup)
                    }
                }
            }
            // This runs only after every item has been handled; a cancelled or failed run skips
            // it.
            activity.speed = 0.0; activity.resumedMillis = 0L
            withContext(Dispatchers.Main) {
                notifyCompletion(activity)
            }
        } catch (_: CancellationException) {
            // Cancellation ends the run quietly; cleanup happens in finally
        } catch (e: Exception) {
            withContext(Dispatchers.Main) {
                reportError(activity, e)
            }
        } finally {
            // This runs on every exit path, so the flags and the wake lock are reset even when
            // cancelled.
            activity.running = false
            activity.paused = false
            activity.releaseWakeLock()
            withContext(Dispatchers.Main) {
                resetUi(activity)
            }
        }
    }
}

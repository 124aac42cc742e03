/*
 * Uploads each entry of the activity's items in order, one at a time, and refreshes the list and
 * the counters on the main thread after each one. The loop updates shared activity state that
 * updateBackupInfo and the list adapter read: currentIndex, totalBytes, successCount, failureCount
 * and failedFiles. After the loop, a run with no failures, no retries and at least one item stores
 * the preference flag and shows a toast. Any exception other than cancellation resets the backup
 * controls, and the finally block clears isUploading and releases the wake lock in every case.
 */
package app.backup

import android.view.View
import android.widget.Toast
import com.tellalor.digitStorageAndroid.FileBackupManagerActivity
import com.tellalor.digitStorageAndroid.R
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

private const val TAG = "FileBackupManager"

/** Preference set once a whole run succeeded. */
private const val IS_PHOTO_BACKUP_ENABLED = "is_photo_backup_enabled"

/**
 * FileBackupManagerActivity.backupAll
 */
suspend fun FileBackupManagerActivity.backupAll() {
    try {
        // The index is set before the upload starts, so anything reading it during the upload sees
        // the item in progress.
        for ((index, item) in items.withIndex()) {
            currentIndex = index

            withContext(Dispatchers.Main) {
                android.util.Log.d(
                    TAG,
                    "开始处理第${index + 1}/${items.size}个文件: ${item.name}"
                )
                android.util.Log.d(
                    TAG,
                    "上传配置 - " +
                        "如果文件存在: ${if (uploadConfig.overwriteExisting) "覆盖" else "跳过"}, " +
                        "创建缺失目录: ${if (uploadConfig.createMissingDirectories) "是" else "否"}"
                )
            }

            // Bytes are added before the upload and subtracted again on failure, so totalBytes
            // counts only uploaded items; with files of 2 MB and 3 MB where the second fails, it
            // ends at 2 MB.
            totalBytes += item.size

            // The result is a success flag, and the activity is passed in as its context.
            val uploaded = FileBackupManagerActivity.uploadItem(item, this)

            if (uploaded) {
                successCount++
            } else {
                failureCount++
                failedFiles.add(item)
                totalBytes -= item.size
            }

            // Views may only be touched on the main thread, so the counter and list refresh
            // switches there after each item.
            withContext(Dispatchers.Main) {
                binding.photoBackupRecycler.adapter?.notifyDataSetChanged()
                binding.tvSuccessCount.text = successCount.toString()
                binding.tvFailureCount.text = failureCount.toString()
                updateBackupInfo()
            }

            val currentTime = System.currentTimeMillis()
            if (currentTime - startTime >= 1000) {
                startTime = currentTime
            }

            // The 100 ms pause is skipped after the last item, so five items add 400 ms in total.
            if (index < items.size - 1) {
                delay(100)
            }
        }

        withContext(Dispatchers.Main) {
            // items.isNotEmpty() stops an empty run from counting as a full success and setting
            // the flag.
            if (failureCount == 0 && retryCount == 0 && items.isNotEmpty()) {
                backupPrefs.edit()
                    .putBoolean(IS_PHOTO_BACKUP_ENABLED, true)
                    .apply()
                android.util.Log.d(TAG, "所有文件上传成功，自动开启照片备份")

                Toast.makeText(this@backupAll, R.string.backup_all_success, Toast.LENGTH_LONG)
                    .show()
            }

            android.util.Log.d(
                TAG,
                "上传完成 - 成功: $successCount, 失败: $failureCount, 最终重试列表: ${failedFiles.size}"
            )
        }
    } catch (e: CancellationException) {
        // Cancellation ends the run quietly; the cleanup below still runs.
    } catch (e: Exception) {
        // This path sets the button back to its start label and hides the pause and retry
        // controls, so the user can start a new run.
        withContext(Dispatchers.Main) {
            android.util.Log.e(TAG, "批量上传异常", e)
            isUploading = false
            isPaused = false
            releaseWakeLock()
            binding.btnBackupAll.text = getString(R.string.start_backup)
            binding.layoutPauseRetry.visibility = View.GONE
        }
    } finally {
        isUploading = false
        releaseWakeLock()
    }
}

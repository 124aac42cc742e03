/*
 * Syncs stored backup rows with a fresh scan. Rows whose original URI is missing from the scan are
 * deleted first, then scanned media files that have no row are inserted. The counts of both come
 * back as a SyncResult. Progress is posted to the activity on the main thread, at 30–50% for
 * deletion and 50–80% for saving. Single-item failures are swallowed so the run continues.
 */
package app.backup

import android.os.Handler
import android.os.Looper
import com.tellalor.digitStorageAndroid.PhotoScanActivity
import com.tellalor.digitStorageAndroid.R

class PhotoCleanupCoroutine(
    private val photoItems: List<PhotoRecord>,
    private val existingPhotos: List<BackupItem>,
    private val activity: PhotoScanActivity
) {
    suspend fun run(): SyncResult {
        // 清理已删除的照片
        val currentUris = photoItems.map { it.uri.toString() }.toSet()
        // Both sides are compared as strings: scanned Uris through toString, stored rows through
        // originalUri.
        val existingUris = existingPhotos.map { it.originalUri }.toSet()

        var deletedCount = 0

        try {
            // URIs that were stored but are absent from this scan; an empty scan marks every
            // stored row.
            val deletedUris = existingUris.subtract(currentUris)

            if (deletedUris.isNotEmpty()) {
                deletedUris.forEach { uri ->
                    try {
                        activity.photoAssetDao.deleteItemByOriginalUri(uri)
                        deletedCount++

                        // 每删除10个或最后一个时更新一次进度
                        if (deletedCount % 10 == 0 || deletedCount == deletedUris.size) {
                            // Runs on every tenth deletion and on the last. With 25 deletions, the
                            // tenth gives 30+200/25=38, the twentieth gives 46 and the last gives
                            // 50. The size is never zero here, because the branch requires a
                            // non-empty set.
                            val deleteProgress = 30 + (deletedCount * 20) / deletedUris.size // 30-50%
                            val message = activity.getString(R.string.deleting_progress, deletedCount, deletedUris.size)
                            Handler(Looper.getMainLooper()).post {
                                activity.updateProgress(deleteProgress, message)
                            }
                        }
                    } catch (e: Exception) {
                        // 单个删除失败时跳过，继续处理下一个
                    }
                }
            }
        } catch (e: Exception) {
            // 删除阶段失败时直接进入保存阶段
        }

        // 删除完成时更新删除数量
        Handler(Looper.getMainLooper()).post {
            // Posted even if deletion threw, with however many rows were removed before that.
            activity.updateDeletedCount(deletedCount)
        }

        // 保存新照片
        var newCount = 0
        try {
            // Rows deleted above never match these, since only URIs without a row in
            // existingPhotos are kept.
            val photosToSave = photoItems.filter { item ->
                !existingUris.contains(item.uri.toString())
            }

            val totalToSave = photosToSave.size
            photosToSave.forEachIndexed { index, item ->
                try {
                    // A second lookup skips items that already have a stored row though
                    // existingPhotos lacked them.
                    val existingItem = activity.photoAssetDao.getAllItemsByOriginalUri(item.uri.toString())

                    if (existingItem == null) {
                        val mimeType = activity.scanner.getFileExtension(item.uri)
                        // Non-media items are skipped silently but still advance index.
                        if (PhotoScanActivity.isMediaFile(activity, item)) {
                            val photoItem =
                                BackupItem(
                                    device_product_id = activity.productId,
                                    backup_directory = activity.scanDirectory!!,
                                    original_uri = item.uri.toString(),
                                    display_name = item.name,
                                    file_size = maxOf(item.size, 0L),
                                    mime_type = item.mimeType, file_extension = mimeType,
                                    duration = item.duration,
                                    width = maxOf(item.width, 0),
                                    height = maxOf(item.height, 0),
                                    taken_at = item.dateTaken,
                                    modified_at = item.dateModified,
                                    saved_at = System.currentTimeMillis()
                                )

                            activity.photoAssetDao.insertPhotoItem(photoItem)
                            newCount++

                            // 每处理 10 张或最后 1 张时更新一次进度
                            if (index % 10 == 0 || index == totalToSave - 1) {
                                // Index runs over photosToSave, so index 0 and every tenth report.
                                // With 25 items, index 0 gives 50+30/25=51 and index 24 gives 80.
                                // Skipped items don't report, so 80% can be missed.
                                val saveProgress = 50 + ((index + 1) * 30) / totalToSave // 50-80%
                                Handler(Looper.getMainLooper()).post {
                                    activity.updateProgress(saveProgress, activity.getString(R.string.saving_progress, index + 1, totalToSave))
                                }
                            }
                        }
                    }
                } catch (e: Exception) {
                    // 单张保存失败时跳过，继续处理下一张
                }
            }
        } catch (e: Exception) {
            // 保存阶段失败时返回当前统计
        }
        // Caught failures are not counted, so both totals reflect only successful deletes and
        // inserts.
        return SyncResult(newCount, deletedCount)
    }

}

// A new photoassets row (not yet backed up) for a scanned file, in the table's column names
@Suppress("FunctionName", "LocalVariableName")
internal fun BackupItem(
    device_product_id: String,
    backup_directory: String,
    original_uri: String,
    display_name: String,
    file_size: Long,
    mime_type: String,
    file_extension: String,
    duration: Long?,
    width: Int,
    height: Int,
    taken_at: Long?,
    modified_at: Long,
    saved_at: Long,
): BackupItem = BackupItem(
    0L, device_product_id, backup_directory, original_uri, display_name, file_size, mime_type, file_extension,
    width, height, duration, taken_at, saved_at, modified_at, false, null, 0, null, null, null,
)

/*
 * Reads photo statistics for the activity's scan directory from its DAO, turning any failure into
 * a fallback result.
 */
package app.backup

import com.tellalor.digitStorageAndroid.PhotoScanActivity

/**
 * 查询照片统计信息
 */
class PhotoStatsQuery(
    private val activity: PhotoScanActivity
) {
    // 查询失败时返回全零统计
    suspend fun run(): DeviceStatus {
        return try {
            activity.photoAssetDao.queryStats(activity.scanDirectory)
        } catch (e: Exception) {
            DeviceStatus(0, 0, 0, 0, 0, 0, 0, 0)
        }
    }
}

/*
 * Inserts a scan session that ends at the current time and returns the insert result. It returns 0
 * on any exception, including a null scanDirectory.
 */
package app.backup

import com.tellalor.digitStorageAndroid.PhotoScanActivity

/** 扫描会话保存到数据库。 */
internal suspend fun PhotoScanActivity.saveScanSession(): Long =
    try {
        val session = ScanSession(
            productId,
            scanDirectory!!,
            startTime,
            System.currentTimeMillis()
        )
        scanSessionDao.insert(session)
    } catch (e: Exception) {
        0L
    }

/*
 * Reads one device's hash status and writes it to the database row at the given index. An
 * IOException is swallowed, so that row keeps its old status.
 */
package app.backup

import com.tellalor.digitStorageAndroid.MainContainerActivity

import java.io.IOException

/**
 * 获取单台设备的状态，并按索引写入数据库。
 */
suspend fun fetchDeviceUrl(activity: MainContainerActivity, deviceCode: String, index: Int) {
    try {
        val status = activity.deviceHelper.fetchHashStatus(deviceCode)
        activity.deviceDao.updateStatusByIndex(status, index)
    } catch (e: IOException) {
        // 忽略设备连接失败
    }
}

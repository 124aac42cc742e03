package app.backup

import com.tellalor.digitStorageAndroid.MainContainerActivity

/**
 * 设备连接任务
 */
class DeviceConnectTask(
    private val activity: MainContainerActivity,
    private val device: DeviceInfo
) {
    /**
     * The address is resolved first, then the status; the call returns once both are stored, so
     * the caller's list refresh sees them.
     */
    suspend fun run() {
        // 解析服务器地址
        activity.resolveServerAddress(device.productId, device.deviceId)

        val productId = device.productId
        fetchDeviceUrl(activity, productId, device.deviceId)
    }
}

package app.backup

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 设备状态查询与处理
 */
class DeviceStatusChecker(
    private val owner: DeviceStatusHost) {
    /**
     * Only the first device in the list is checked; a dormant or offline status stops before
     * applyDevice is called.
     */
    suspend fun run() {
        try {
            val devices = withContext(Dispatchers.IO) {
                owner.queryDevices()
            }
            // 检查设备列表是否为空
            if (devices.isEmpty()) {
                owner.handleNoDevice()
                return
            }
            val onlineDevice = devices[0]
            // 检查设备状态是否为休眠
            if (onlineDevice.status == "DORMANT") {
                owner.showStatusDialog("设备休眠了", "设备休眠了，请唤醒后再访问")
                return
            }
            // 检查设备状态是否为离线
            if (onlineDevice.status == "OFFLINE") {
                owner.showStatusDialog("设备离线", "设备不在线，请检查设备通电情况与网络接入情况")
                return
            }
            // 设备状态正常，应用设备信息
            owner.applyDevice(onlineDevice)
        } catch (e: Exception) {
            // Any failure, including the IO query, ends up as one error message instead of
            // propagating to the caller.
            owner.showError("查询设备失败: ${e.localizedMessage}")
        }
    }
}

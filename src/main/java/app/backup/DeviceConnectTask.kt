package app.backup

import androidx.lifecycle.lifecycleScope
import com.tellalor.digitStorageAndroid.MainContainerActivity
import kotlinx.coroutines.launch

/**
 * 设备连接任务
 */
class DeviceConnectTask(
    private val activity: MainContainerActivity,
    private val device: DeviceInfo
) {
    /**
     * The address is resolved first, and the call returns without waiting for the connection
     * launched on the activity's lifecycle scope, which is cancelled if the activity is destroyed.
     */
    suspend fun run() {
        // 解析服务器地址
        activity.resolveServerAddress(device.productId, device.deviceId)

        val productId = device.productId
        activity.lifecycleScope.launch {
            fetchDeviceUrl(activity, productId, device.deviceId)
        }
    }
}

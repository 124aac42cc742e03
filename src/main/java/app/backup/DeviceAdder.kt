package app.backup

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 在 IO 线程添加设备，失败时弹出提示对话框。
 */
suspend fun addDevice(owner: MyMenuFragment, ip: String, port: String) {
    try {
        withContext(Dispatchers.IO) {
            // An empty string is passed as the first device argument; only ip and port come from
            // input.
            DeviceManager.checkAndAddDevice(owner, "", ip, port)
        }
    } catch (e: Exception) {
        // Any exception, including cancellation, is reported in a dialog instead of propagating.
        showMessageDialog(owner.dialogContext(), "添加设备失败: ${e.message}", "添加失败", "确定", null, null)
    }
}

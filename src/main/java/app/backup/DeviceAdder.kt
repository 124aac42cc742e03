package app.backup

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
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
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        // Any exception but cancellation is reported in a dialog instead of propagating.
        DialogUtils.showError(owner.requireContext(), "添加设备失败: ${e.message}", "添加失败", "确定", null, null)
    }
}

/**
 * The add-device dialog's confirm as a coroutine block launched from Java: (fragment, product id,
 * device name, completion).
 */
class DeviceAdder(
    private val owner: MyMenuFragment,
    private val productId: String,
    private val deviceName: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = addDevice(owner, productId, deviceName)
}

/*
 * Loads the device list on the IO dispatcher, then routes the home tab by the result. No devices
 * shows the cloud guide, a DORMANT or OFFLINE first device shows a message dialog, and any other
 * status loads that device's URL. Implementing a suspend function of CoroutineScope lets it be
 * launched directly as a coroutine block.
 */
package app.backup

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 设备状态查询与处理
 */
class DeviceStatusChecker(
    private val owner: HomeWebFragment) : suspend (CoroutineScope) -> Unit {

    // The home tab launches it from Java as a coroutine block, with a null completion.
    constructor(owner: HomeWebFragment, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) : this(owner)

    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        try {
            val devices = withContext(Dispatchers.IO) {
                owner.deviceDao.getAll()
            }
            // 检查设备列表是否为空
            if (devices.isEmpty()) {
                HomeWebFragment.showNoCloudGuide(owner)
                return
            }
            // Only the first device is checked; any further devices are ignored.
            val onlineDevice = devices[0]
            // 检查设备状态是否为休眠
            if (onlineDevice.status == "DORMANT") {
                HomeWebFragment.showMessageDialog(owner, "设备休眠了", "设备休眠了，请唤醒后再访问")
                return
            }
            // 检查设备状态是否为离线
            if (onlineDevice.status == "OFFLINE") {
                HomeWebFragment.showMessageDialog(owner, "设备离线", "设备不在线，请检查设备通电情况与网络接入情况")
                return
            }
            // 设备状态正常，应用设备信息
            HomeWebFragment.loadDeviceUrl(owner, onlineDevice)
        } catch (e: CancellationException) {
            // Cancellation is rethrown so the coroutine stops rather than reporting a failed
            // query.
            throw e
        } catch (e: Exception) {
            // Any other failure, from getAll or the dialog calls, becomes an error message with
            // the exception text.
            owner.showError("查询设备失败: ${e.localizedMessage}")
        }
    }
}

/*
 * Removes a device by running RemoveDeviceCoroutine on the IO dispatcher, then shows a toast and
 * reloads the device list; any other exception opens a warning dialog that includes its message.
 */
package app.backup

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class DeleteDeviceAction(
    private val owner: MyMenuFragment,
    private val device: DeviceInfo,
) {
    suspend operator fun invoke() {
        try {
            withContext(Dispatchers.IO) { RemoveDeviceCoroutine(owner, device)() }
            owner.showToast("设备已删除")
            owner.loadDevices()
        } catch (e: CancellationException) {
            // Cancellation is rethrown so the coroutine still stops instead of reporting a
            // failure.
            throw e
        } catch (e: Exception) {
            DialogUtils.showWarningDialog(
                owner.requireContext(),
                "删除设备失败: ${e.message}",
                "操作失败",
                "确定", null, null, null,
                false, 0
            )
        }
    }
}

package app.backup

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class DeleteDeviceAction(
    private val owner: MyMenuFragment,
    private val device: DeviceInfo,
) {
    suspend operator fun invoke() {
        try {
            // Only the deletion runs on IO; the message and refresh follow on the caller's thread,
            // which must be Main.
            withContext(Dispatchers.IO) { DeleteDeviceCoroutine(owner, device)() }
            owner.showMessage("设备已删除")
            owner.refreshDeviceList()
        } catch (e: Exception) {
            showMessageDialog(
                context = owner.requireContext(),
                message = "删除设备失败: ${e.message}",
                title = "操作失败",
                positiveText = "确定",
                cancelable = false,
            )
        }
    }
}

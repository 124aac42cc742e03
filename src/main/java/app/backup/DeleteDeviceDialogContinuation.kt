/*
 * Counts the device's photos on the IO dispatcher, then shows a delete confirmation whose message
 * depends on that count. The positive button of either dialog hands the device to
 * confirmDeleteDevice. Any non-cancellation exception, from the query or from building the dialog,
 * falls back to a plain dialog without the count.
 */
package app.backup

import android.view.View
import android.widget.TextView
import com.tellalor.digitStorageAndroid.R
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** 删除设备确认对话框，先查询设备拥有的照片数量，然后显示确认对话框。 */
internal suspend fun MyMenuFragment.showDeleteDeviceDialog(device: DeviceInfo) {
    try {
        // 在后台线程查询设备拥有的照片数量
        val photoCount = withContext(Dispatchers.IO) { lookupPhotos(device) }

        // 自定义对话框布局（加入提示文本）
        val dialogLayout = layoutInflater
            .inflate(R.layout.dialog_delete_confirm, null)
        val tvMessage = dialogLayout.findViewById<TextView>(R.id.tv_delete_message)
        val tvHint = dialogLayout.findViewById<TextView>(R.id.tv_delete_hint)

        // 设置警告消息（有照片时包含照片数量）
        val warningMessage = if (photoCount > 0) {
            getString(R.string.delete_device_confirm, device.deviceName, photoCount)
        } else {
            getString(R.string.delete_device_confirm_noPhoto, device.deviceName)
        }

        tvMessage.text = warningMessage
        // The hint is shown whether or not the device has photos.
        tvHint.visibility = View.VISIBLE

        AlertDialogBuilder(requireContext(), R.style.AlertHomeLevel).apply {
            params.title = "删除设备"
            setView(dialogLayout)
            setPositiveButton("删除") { _, _ -> confirmDeleteDevice(device) }
            setNegativeButton("取消") { dialog, _ -> dialog.dismiss() }
            show()
        }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        // 如果查询照片数量失败，显示简单的确认对话框
        AlertDialogBuilder(requireContext(), R.style.AlertHomeLevel).apply {
            params.title = "删除设备"
            params.message = "确定要删除设备 ${device.deviceName} 吗？"
            setPositiveButton("删除") { _, _ -> confirmDeleteDevice(device) }
            setNegativeButton("取消", null)
            show()
        }
    }
}

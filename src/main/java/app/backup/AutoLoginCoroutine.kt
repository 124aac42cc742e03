/*
 * Loads every stored device, lists them in the activity's spinner and makes the first device
 * flagged for auto-login the current one, copying its photo-backup flag and selecting it in the
 * spinner. With no flagged device it sets the current id to -1 and clears photo backup and the
 * scan directory. Spinner changes go through runOnUiThread, while the DAO reads run on whatever
 * context invokes this. A fixed run of AutoLoginTask steps follows, or a single step with 10 if
 * anything throws.
 */
package app.backup

import android.widget.ArrayAdapter
import com.tellalor.digitStorageAndroid.AutoLoginActivity

class AutoLoginCoroutine(private val activity: AutoLoginActivity) {

    suspend operator fun invoke() {
        try {
            val devices = activity.deviceDao.getAll()

            // updateUI fills allDevices, which updateCurrentDevice searches later. Both go through
            // runOnUiThread in this order, so the list is in place before the selection is made.
            activity.runOnUiThread { updateUI(activity, devices) }

            // 选择自动登录的设备
            activity.selectedDevices.clear()
            activity.selectedDevices.addAll(devices.filter { it.autoLogin })

            if (activity.selectedDevices.isNotEmpty()) {
                // Only the first flagged device becomes current; any other flagged devices stay in
                // selectedDevices unused here.
                activity.selectedDeviceId = activity.selectedDevices[0].deviceId

                // 获取选中设备的拍照备份状态
                activity.deviceDao.getById(activity.selectedDeviceId)?.let { device ->
                    activity.photoBackupEnabled = device.photoBackup
                    activity.autoLoginHelper.startPurchase(device.productId) {}
                    activity.runOnUiThread { updateCurrentDevice(activity, device) }
                }
            } else {
                // 无设备时设置默认值
                activity.selectedDeviceId = -1
                activity.photoBackupEnabled = false
                activity.scanDirectory = null
            }

            // The four steps are handed to the UI thread in this order, and that is the order in
            // which they run.
            activity.runOnUiThread(AutoLoginTask(activity, 3))
            activity.runOnUiThread(AutoLoginTask(activity, 0))
            activity.runOnUiThread(AutoLoginTask(activity, 1))
            activity.runOnUiThread(AutoLoginTask(activity, 9))

            // Reached only when nothing above threw, so after a failure syncEnabled keeps its old
            // value.
            activity.syncEnabled = false
        } catch (e: Exception) {
            e.message
            activity.runOnUiThread(AutoLoginTask(activity, 10))
        }
    }
}

// Fills the device spinner: a prompt at position 0, then every stored device by name. The list is
// kept on the activity so a spinner position maps back to its device.
internal fun updateUI(activity: AutoLoginActivity, devices: List<DeviceInfo>) {
    activity.allDevices = devices
    val items = ArrayList<String>()
    items.add("点击下拉列表")
    devices.forEach { items.add(it.deviceName) }
    val adapter = ArrayAdapter(activity, android.R.layout.simple_spinner_item, items)
    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
    activity.binding.spinnerDevices.adapter = adapter
}

// Shows the auto-login device as the spinner's choice.
internal fun updateCurrentDevice(activity: AutoLoginActivity, device: DeviceInfo) {
    val index = activity.allDevices.indexOfFirst { it.deviceId == device.deviceId }
    if (index >= 0) activity.binding.spinnerDevices.setSelection(index + 1)
}

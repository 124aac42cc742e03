package app.backup

import com.tellalor.digitStorageAndroid.AutoLoginActivity

class AutoLoginCoroutine(private val activity: AutoLoginActivity) {

    suspend operator fun invoke() {
        try {
            val devices = activity.deviceDao.getAll()

            activity.runOnUiThread { updateUI(activity, devices) }

            // 选择自动登录的设备
            activity.selectedDevices.clear()
            activity.selectedDevices.addAll(devices.filter { it.autoLogin })

            if (activity.selectedDevices.isNotEmpty()) {
                activity.selectedDeviceId = activity.selectedDevices[0].deviceId

                // 获取选中设备的拍照备份状态
                activity.deviceDao.getById(activity.selectedDeviceId)?.let { device ->
                    activity.photoBackupEnabled = device.photoBackup
                    // Runs only when a device has autoLogin set; the first such device becomes the
                    // selected one.
                    activity.autoLoginHelper.startPurchase(device.productId) {}
                    activity.runOnUiThread { updateCurrentDevice(activity, device) }
                }
            } else {
                // 无设备时设置默认值
                activity.selectedDeviceId = -1
                activity.photoBackupEnabled = false
                activity.scanDirectory = null
            }

            // These UI tasks are posted in this order and run on the UI thread in the same order.
            activity.runOnUiThread(AutoLoginUiTask(activity, 3))
            activity.runOnUiThread(AutoLoginUiTask(activity, 0))
            activity.runOnUiThread(AutoLoginUiTask(activity, 1))
            activity.runOnUiThread(AutoLoginUiTask(activity, 9))

            activity.syncEnabled = false
        } catch (e: Exception) {
            e.message
            // Any failure in loading or selection posts task 10 instead of the normal sequence,
            // and syncEnabled is left unchanged.
            activity.runOnUiThread(AutoLoginUiTask(activity, 10))
        }
    }
}

/*
 * Saves auto-login settings in three ways, chosen by activity.checking and
 * activity.selectedDevices. When checking is false, it counts device photos and closes the page.
 * With no devices selected, it validates the input and saves the settings. With devices selected,
 * it backs up the next device. Both of the latter paths then open the photo scan or close the
 * page. On an early return or an exception, the save button is enabled again and its label
 * restored.
 */
package app.backup

import com.tellalor.digitStorageAndroid.AutoLoginActivity

/**
 * 异步保存自动登录设置，完成后结束页面或开始照片扫描。
 */
suspend fun runAutoLoginSave(activity: AutoLoginActivity) {
    try {
        // Disabling the button first blocks repeat taps while the save runs.
        activity.binding.btnSave.isEnabled = false
        activity.binding.btnSave.text = "保存中..."

        if (!activity.checking) {
            activity.countDevicePhotos()
            activity.runOnUiThread { activity.finish() }
        } else if (activity.selectedDevices.isEmpty()) {
            // Invalid input restores the button and stops without saving; no status is shown here.
            if (!activity.validateInputs()) {
                activity.binding.btnSave.isEnabled = true
                activity.binding.btnSave.text = "保存设置"
                return
            }
            val saved = activity.saveAutoLoginSettings()
            // A false result is reported as a login failure, pointing the user to the cloud-drive
            // username and password.
            if (!saved) {
                activity.showStatus(
                    "自动登录设置失败，请检查登录云盘的用户名与密码是否正确。",
                    false
                )
                activity.binding.btnSave.isEnabled = true
                activity.binding.btnSave.text = "保存设置"
                return
            }
            // The photo scan opens only when photo backup is enabled and a scan directory is set;
            // otherwise the page closes.
            if (activity.photoBackupEnabled && activity.scanDirectory != null) {
                activity.runOnUiThread { activity.openPhotoScan() }
            } else {
                activity.runOnUiThread { activity.finish() }
            }
        } else {
            activity.backupNextDevice()
            if (activity.photoBackupEnabled && activity.scanDirectory != null) {
                activity.runOnUiThread { activity.openPhotoScan() }
            } else {
                activity.runOnUiThread { activity.finish() }
            }
        }
    } catch (e: Exception) {
        // The button reset and the error status run together on the UI thread.
        activity.runOnUiThread {
            activity.binding.btnSave.isEnabled = true
            activity.binding.btnSave.text = "保存设置"
            activity.showStatus("保存失败：${e.message}", false)
        }
    }
}

package app.backup

import com.tellalor.digitStorageAndroid.DeviceDatabase

/**
 * Shows "开" when any saved device has the flag set, otherwise "关".
 */
suspend fun SettingsFragment.updatePhotoBackupStatus() {
    try {
        val database = DeviceDatabase.versionLock.getInstance(requireContext())
        val deviceDao = database.deviceDao

        val allDevices = deviceDao.getAllDevices()
        // One device with autoLogin set is enough to show the status as on.
        val hasAutoLogin = allDevices.any { it.autoLogin }

        binding.tvAutoLoginStatus.text = if (hasAutoLogin) "开" else "关"
    } catch (e: Exception) {
        // Any failure while reading the database shows the status as off.
        binding.tvAutoLoginStatus.text = "关"
    }
}

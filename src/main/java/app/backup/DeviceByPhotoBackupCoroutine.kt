/*
 * Looks up the devices whose photo backup flag is true.
 */
package app.backup

/**
 * MyMenuFragment.queryPhotoBackupDevices
 */
suspend fun MyMenuFragment.queryPhotoBackupDevices(): List<DeviceInfo> {
    return deviceDao.getDevicesByPhotoBackup(true)
}

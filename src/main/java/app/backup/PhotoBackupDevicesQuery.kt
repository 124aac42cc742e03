package app.backup

internal suspend fun photoBackupDevicesQuery(
    fragment: MyMenuFragment
): Any {
    // Returns whatever the DAO gives for photo backup devices.
    return fragment.deviceDao.getDevicesByPhotoBackup(true)
}

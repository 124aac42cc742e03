package app.backup

internal suspend fun deviceInsertJob(
    fragment: MyMenuFragment,
    device: DeviceInfo
) {
    // Inserts the device record; exceptions propagate to the caller.
    fragment.deviceDao.insert(device)
}

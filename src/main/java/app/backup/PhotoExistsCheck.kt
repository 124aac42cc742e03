package app.backup

internal suspend fun photoExistsCheck(
    fragment: MyMenuFragment,
    device: DeviceInfo
): Boolean {
    return try {
        // Any query failure yields false, the same as having no photos.
        fragment.photoDao.getCountBySource(device.cameraLocation).count > 0
    } catch (e: Exception) {
        e.message
        false
    }
}

package app.backup

internal suspend fun photoExistsCheck(
    fragment: MyMenuFragment,
    device: DeviceInfo
): Boolean {
    return try {
        // Any query failure yields false, the same as having no photos.
        fragment.photoDao.queryStats(device.cameraLocation).totalCount > 0
    } catch (e: Exception) {
        e.message
        false
    }
}

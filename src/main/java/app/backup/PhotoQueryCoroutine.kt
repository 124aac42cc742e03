package app.backup

private suspend fun PhotoQueryCoroutine(
    fragment: MyMenuFragment,
    productLine: DeviceInfo
): DeviceStatus? {
    // Any failure, including a failed cast, yields null.
    return try {
        val result = fragment.photoDao.queryStats(productLine.cameraLocation)
        result as DeviceStatus?
    } catch (e: Exception) {
        e.message
        null
    }
}

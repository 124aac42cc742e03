/*
 * Looks up the photo record for a device's product id through the fragment's DAO, giving null on
 * any exception.
 */
package app.backup

private suspend fun PhotoQueryCoroutine(
    fragment: MyMenuFragment,
    productLine: DeviceInfo
): DeviceStatus? {
    return try {
        val result = fragment.photoDao.photo(productLine.productId)
        result as DeviceStatus?
    } catch (e: Exception) {
        e.message
        null
    }
}

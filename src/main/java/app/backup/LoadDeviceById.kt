/*
 * Fetches one device by id from the owner's deviceDao, untyped.
 */
package app.backup

internal class LoadDeviceById(
    private val owner: MyMenuFragment,
    private val deviceId: Int,
) {
    suspend operator fun invoke(): Any? =
        owner.deviceDao.getDeviceById(deviceId)
}

/*
 * Updates a device's name by product id, then its selected flag for the device type.
 */
package app.backup

import com.tellalor.digitStorageAndroid.MainContainerActivity

class DeviceUpdateCoroutine(
    private val activity: MainContainerActivity,
    private val deviceType: Int,
    private val deviceName: String?,
    private val productId: String?
) {
    suspend fun run() {
        activity.deviceDao.updateByProductId(deviceName, productId ?: "", deviceType)

        // The flag is true only when productId is non-null.
        activity.deviceDao.updateSelected(productId != null, deviceType)
    }
}

package app.backup

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Adding a device from My Menu: the relay's answer for the product id decides the steps (set or
 * verify the super password), and the device is saved once the relay accepts it.
 */
object DeviceManager {
    /** deviceId is not known before the device is saved (callers pass ""); the check runs on Main. */
    suspend fun checkAndAddDevice(owner: MyMenuFragment, deviceId: String, productId: String, deviceName: String) =
        withContext(Dispatchers.Main) { owner.deviceCheckCoroutine(productId, deviceName) }
}

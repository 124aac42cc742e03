/*
 * Looks up a device for auto login on the IO dispatcher. When one comes back, it opens
 * PhotoScanActivity with the scan directory, device name, product id and, if present, the tree URI
 * as extras.
 */
package app.backup

import android.content.Intent
import com.tellalor.digitStorageAndroid.AutoLoginActivity
import com.tellalor.digitStorageAndroid.PhotoScanActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ScanLauncherCoroutine(
    private val activity: AutoLoginActivity
) {
    suspend fun run() {
        // A null result skips the launch entirely.
        withContext(Dispatchers.IO) { activity.autoLoginDeviceCoroutine() }?.let { device ->
            val intent = Intent(activity, PhotoScanActivity::class.java).apply {
                putExtra("scan_directory", activity.scanDirectory)
                putExtra("device_name", device.deviceName)
                putExtra("product_id", device.productId)
                activity.treeUri?.let { uri ->
                    putExtra("tree_uri", uri)
                }
            }
            activity.startActivity(intent)
        }
    }
}

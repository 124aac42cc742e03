/*
 * Opens the photo-backup manager for the first device with photo backup enabled, querying devices
 * on IO and passing product id, scan directory and device name as intent extras. It stops with a
 * toast when no such device exists or its camera location is null or empty, and turns any
 * exception into a failure toast.
 */
package app.backup

import android.content.Intent
import com.tellalor.digitStorageAndroid.PhotoBackupManagerActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class OpenBackupManagerCoroutine(private val owner: MyMenuFragment) {

    suspend operator fun invoke() {

        try {
            val devices = withContext(Dispatchers.IO) {
                owner.queryPhotoBackupDevices()
            }
            if (devices.isEmpty()) {
                owner.showToast("没有启用相册备份的设备")
                return
            }

            // 使用第一个启用备份的设备
            val device = devices.first()
            if (device.cameraLocation.isNullOrEmpty()) {
                owner.showToast("请先设置相册备份目录")
                return
            }

            // 打开备份管理页面
            val intent = Intent(
                owner.requireContext(),
                PhotoBackupManagerActivity::class.java
            ).apply {
                putExtra("product_id", device.productId)
                putExtra("scan_directory", device.cameraLocation)
                putExtra("device_name", device.deviceName)
            }
            owner.startActivity(intent)
        } catch (e: Exception) {
            owner.showToast("打开备份管理器失败")
        }
    }
}

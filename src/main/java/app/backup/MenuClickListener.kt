package app.backup

import android.content.Intent
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.journeyapps.barcodescanner.ScanOptions
import com.tellalor.digitStorageAndroid.PhotoScanActivity
import kotlinx.coroutines.launch

/**
 * My Menu's buttons, by kind: 0 and 4 open photo backup management, 1 scans a product id's QR code
 * into the add dialog, 2 scans the album of the device with photo backup on, 3 and 6 add a device,
 * 5 opens the auto login and photo backup settings.
 */
class MenuClickListener(private val fragment: MyMenuFragment, private val kind: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        // Any kind not matched below, including 5, opens the auto login settings.
        when (kind) {
            0, 4 -> fragment.lifecycleScope.launch { OpenBackupManagerCoroutine(fragment)() }
            1 -> fragment.scanLauncher.launch(
                ScanOptions().setPrompt("将二维码放入框内扫描").setBeepEnabled(true).setOrientationLocked(false)
            )
            2 -> scanAlbum()
            3, 6 -> fragment.showAddDeviceDialog()
            else -> fragment.openAutoLoginSettings()
        }
    }

    private fun scanAlbum() {
        // Only a device with photo backup on and a camera location set can be scanned, and the
        // first such device is used.
        val device = fragment.viewModel.devices.value?.firstOrNull { it.photoBackup && !it.cameraLocation.isNullOrEmpty() }
        // With no such device, or with devices not loaded yet, the user is sent to the settings to
        // turn backup on.
        if (device == null) {
            fragment.showToast("请先在设置中开启相册备份")
            fragment.openAutoLoginSettings()
            return
        }
        fragment.startActivity(Intent(fragment.requireContext(), PhotoScanActivity::class.java).apply {
            putExtra("scan_directory", device.cameraLocation)
            putExtra("device_name", device.deviceName)
            putExtra("product_id", device.productId)
        })
    }
}

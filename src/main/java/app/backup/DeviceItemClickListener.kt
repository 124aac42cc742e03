package app.backup

import android.view.View
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

/**
 * A device row of My Menu: mode 0 (its more button) opens the device dialog; mode 1 (the row)
 * opens the device's web UI when it is online, else the dialog, which says why it cannot.
 */
class DeviceItemClickListener(
    private val fragment: MyMenuFragment,
    private val device: DeviceInfo,
    private val mode: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        // Any status other than DORMANT and OFFLINE counts as online, unknown values included.
        // Mode 0 always opens the dialog.
        if (mode == 1 && device.status != "DORMANT" && device.status != "OFFLINE") {
            fragment.lifecycleScope.launch { resolveDeviceUrl(fragment, device.deviceId) }
        } else {
            fragment.showDeviceDialog(device)
        }
    }
}

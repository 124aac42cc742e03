package app.backup

import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

/**
 * The device dialog's access button: closes the dialog and opens the device's web UI on the home
 * tab (deviceId picks the device).
 */
class DeviceAccessClickListener(
    private val fragment: MyMenuFragment,
    private val deviceId: Int,
    private val dialog: AlertDialog
) : View.OnClickListener {

    override fun onClick(v: View) {
        dialog.dismiss()
        // Dismissed before the launch. The lookup runs in the fragment's lifecycle scope and stops
        // if that scope ends.
        fragment.lifecycleScope.launch { resolveDeviceUrl(fragment, deviceId) }
    }
}

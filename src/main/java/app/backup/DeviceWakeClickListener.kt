package app.backup

import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

/**
 * Device dialog buttons by mode: 0 wakes the dormant device (target: its product id, relay wakeup
 * todone 1); 1 asks to delete the device (target: its DeviceInfo). Both close the dialog first.
 */
class DeviceWakeClickListener(
    private val fragment: MyMenuFragment,
    private val target: Any,
    private val dialog: AlertDialog,
    private val mode: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        dialog.dismiss()
        // The dialog is already gone while the launched call is suspended.
        fragment.lifecycleScope.launch {
            if (mode == 0) {
                // target must be a String for mode 0 and a DeviceInfo otherwise, or the cast
                // throws.
                fragment.remoteCallCoroutine(target as String, 1)
            } else {
                fragment.showDeleteDeviceDialog(target as DeviceInfo)
            }
        }
    }
}

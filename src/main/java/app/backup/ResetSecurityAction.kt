package app.backup

import android.view.LayoutInflater
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import com.tellalor.digitStorageAndroid.R
import com.tellalor.digitStorageAndroid.SecurityActivity
import com.tellalor.digitStorageAndroid.databinding.DialogAdminRecoveryBinding
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Admin recovery: the device to recover and its super password, in the same way as
 * ModifyPasswordDialog. OK goes to DialogClickListener4 (kind 3), which checks the entry and starts
 * PasswordRecoveryCoroutine. Launched by SecurityActionTask (new ResetSecurityAction(host, null) from
 * Java); completion is the compiled lambda's slot, unused: the launcher supplies its own.
 */
class ResetSecurityAction(private val activity: SecurityActivity, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        try {
            activity.devices = withContext(Dispatchers.IO) { loadDevices(activity) }
            if (activity.devices.isEmpty()) {
                SecurityActivity.showErrorDialog(activity, activity.getString(R.string.no_devices_message),
                    activity.getString(R.string.no_devices_title), 4)
                return
            }

            val binding = DialogAdminRecoveryBinding.inflate(LayoutInflater.from(activity))
            // DialogClickListener4 reads the password from here
            activity.recoveryDialogBinding = binding
            val adapter = ArrayAdapter(activity, android.R.layout.simple_spinner_item, activity.devices.map { it.deviceName + " " })
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            binding.spinnerDevices.adapter = adapter
            select(binding, 0)
            binding.spinnerDevices.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) = select(binding, position)

                // The previous choice stays
                override fun onNothingSelected(parent: AdapterView<*>?) = Unit
            }
            SecurityActivity.setupPasswordToggle(activity, binding.etOldPassword)

            val builder = AlertDialogBuilder(activity, 0)
            builder.params.title = activity.getString(R.string.admin_recovery_dialog_title)
            builder.setView(binding.root)
            builder.setPositiveButton(activity.getString(R.string.button_ok), DialogClickListener4(3, activity))
            builder.setNegativeButton(activity.getString(R.string.cancel), DismissDialogListener(6))
            builder.show()
        } catch (e: Exception) {
            SecurityActivity.showErrorDialog(activity, activity.getString(R.string.load_failed_message),
                activity.getString(R.string.load_failed_title), 4)
        }
    }

    // The chosen device: product id and name on the activity (as DeviceSelectListener keeps them), id and status shown
    private fun select(binding: DialogAdminRecoveryBinding, position: Int) {
        val device = activity.devices[position]
        activity.message = device.productId
        activity.deviceName = device.deviceName
        binding.tvDeviceInfo.text = activity.getString(R.string.device_id_label, device.productId)
        binding.tvDeviceStatus.text = device.status
    }
}

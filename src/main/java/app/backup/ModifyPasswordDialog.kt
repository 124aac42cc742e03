package app.backup

import android.view.LayoutInflater
import android.widget.ArrayAdapter
import com.tellalor.digitStorageAndroid.R
import com.tellalor.digitStorageAndroid.SecurityActivity
import com.tellalor.digitStorageAndroid.databinding.DialogModifyDevicePasswordBinding
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Loads the device list on the IO dispatcher, then builds the dialog back on the caller's context.
 * The caller should therefore be on the main thread. Any exception but cancellation shows the
 * load-failed dialog instead.
 */
suspend fun ModifyPasswordDialog(activity: SecurityActivity) {
        // Both the load and the dialog building sit in this try, so an exception while inflating
        // or setting up the dialog also ends in the load-failed dialog.
        try {
            // 在IO线程加载设备列表
            activity.devices = withContext(Dispatchers.IO) {
                loadDevices(activity)
            }

            // With no devices, the error dialog is shown and the function returns before any
            // dialog view is inflated.
            if (activity.devices.isEmpty()) {
                SecurityActivity.showErrorDialog(activity,
                    activity. getString(R.string.no_devices_message),
                    activity.getString(R.string.no_devices_title),
                    4
                )
                return
            }

            val bindingDialog = DialogModifyDevicePasswordBinding.inflate(LayoutInflater.from(activity))

            // 设置Spinner
            val spinner = bindingDialog.spinnerDevices
            // There is one entry per device, in the same order, so spinner position i matches
            // activity.devices[i]; devices named A and B become the entries "A " and "B ".
            val deviceList: MutableList<String?> =
                ArrayList<String?>(activity.devices.size)
            for (device: DeviceInfo in activity.devices) {
                deviceList.add(device.deviceName + " ")
            }
            val adapter = ArrayAdapter<String?>(
                activity,
                android.R.layout.simple_spinner_item,
                deviceList
            )
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            spinner.setAdapter(adapter)

            // This preselects the first device to match the spinner's initial position 0: its
            // productId goes into message and is shown in tvDeviceInfo, and its name into
            // deviceName.
            if (!activity.devices.isEmpty()) {
                activity.message = activity.devices[0].productId
                activity.deviceName = activity.devices[0].deviceName

                bindingDialog.tvDeviceInfo.setText(
                    activity.getString(
                        R.string.device_id_label,
                        activity.message
                    )
                )
            }
            bindingDialog.tvDeviceLabel.setText(activity.getString(R.string.select_device_label))

            // The listener receives the activity and the binding, so it can update the same fields
            // and label when the selection changes.
            spinner.setOnItemSelectedListener(DeviceSelectListener(activity, bindingDialog))

            // 设置密码切换功能
            SecurityActivity.setupPasswordToggle(activity, bindingDialog.etOldPassword)
            SecurityActivity.setupPasswordToggle(activity, bindingDialog.etNewPassword)
            SecurityActivity.setupPasswordToggle(activity, bindingDialog.etConfirmPassword)

            // 构建对话框
            val builder = AlertDialogBuilder(activity, 0)
            // Title and message are written straight into the builder's params; the message is
            // empty, so the inflated view carries the content.
            val params = builder.params
            params.title = activity. getString(R.string.device_password_dialog_title)
            params.message = ""

            builder.setView(bindingDialog.root)
            builder.setPositiveButton(activity. getString(R.string.button_ok), ConfirmClickListener(bindingDialog, activity, 1))
            builder.setNegativeButton(activity.getString(R.string.cancel), DismissDialogListener(6))
            params.onDismissListener = DismissListener3()

            // The dialog is shown only after its view, both buttons and the dismiss listener are
            // set.
            builder.show()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            e.message
            SecurityActivity.showErrorDialog(
                activity,
                activity.getString(R.string.load_failed_message),
                activity.getString(R.string.load_failed_title),
                4
            )
        }
    }

// The devices to pick from, read from the device table
internal suspend fun loadDevices(activity: SecurityActivity): List<DeviceInfo> = activity.deviceDao.getAll()

/**
 * The flow above as the coroutine body SecurityActionTask launches (new ModifyPasswordDialog(host, null)
 * from Java); completion is the compiled lambda's slot, unused: the launcher supplies its own.
 */
class ModifyPasswordDialog(private val activity: SecurityActivity, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    // The scope is ignored, and the call resolves to the one-argument suspend function, not this
    // two-argument constructor.
    override suspend fun invoke(scope: CoroutineScope) = ModifyPasswordDialog(activity)
}

package app.backup

import com.tellalor.digitStorageAndroid.R
import com.tellalor.digitStorageAndroid.SecurityActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Shows every outcome as a dialog and never rethrows.
 */
private suspend fun PasswordRecoveryCoroutine(activity: SecurityActivity, wordId: String, activationId: String) {
    try {
        val tipAlert = AlertDialogBuilder(activity)
        tipAlert.setTitle(activity.getString(R.string.admin_recovery_dialog_title))
        tipAlert.setMessage(activity.getString(R.string.loading_verify_password, activity.deviceName))
        tipAlert.setCancelable(false)
        val tipDialog = tipAlert.create()

        //判断设备是否存在
        val validate = withContext(Dispatchers.IO) {
            app.backup.DeviceCheckTask(activity, wordId, activationId)
        } as Boolean

        // The dialog is dismissed before any result dialog, so the two never overlap.
        tipDialog.dismiss()

        if (!validate) {
            activity.showDialog(
                activity.getString(R.string.recovery_failed_message),
                DismissDialogListener(activity, 1),
                activity.getString(R.string.retry),
                activity.getString(R.string.cancel),
                CancelAction,
                activity.getString(R.string.recovery_failed_title)
            )
        } else {
            //执行恢复程序
            activity.deviceHelper.wakeUpDevice(wordId, 3)
            SecurityActivity.showOkDialog(activity, activity.getString(R.string.recovery_success_message, activity.deviceName), null, activity.getString(R.string.modify_success_title))
        }
    } catch (e: Exception) {
        SecurityActivity.showErrorDialog(
            activity,
            activity.getString(R.string.modify_exception_message, e.message ?: "未知错误"),
            activity.getString(R.string.modify_exception_title)
        )
    }
}

/*
 * Checks off the main thread whether a device exists for a word id and activation id. If the check
 * fails, it shows a failure dialog with retry and cancel. If it passes, it wakes the device and
 * shows a success dialog. Any exception, including a non-Boolean check result, ends in an error
 * dialog. The class makes this function the coroutine body that DialogClickListener4 launches.
 */
package app.backup

import com.tellalor.digitStorageAndroid.R
import com.tellalor.digitStorageAndroid.SecurityActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun PasswordRecoveryCoroutine(activity: SecurityActivity, wordId: String, activationId: String) {
    try {
        val tipAlert = AlertDialogBuilder(activity)
        tipAlert.setTitle(activity.getString(R.string.admin_recovery_dialog_title))
        tipAlert.setMessage(activity.getString(R.string.loading_verify_password, activity.deviceName))
        tipAlert.setCancelable(false)
        val tipDialog = tipAlert.create()

        //判断设备是否存在
        val validate = withContext(Dispatchers.IO) {
            // DeviceCheckTask runs on the IO dispatcher, and its result is cast to Boolean; a
            // result of another type throws, and the catch below turns that into the error dialog.
            app.backup.DeviceCheckTask(activity, wordId, activationId)
        } as Boolean

        // The tip dialog is dismissed before either result dialog appears.
        tipDialog.dismiss()

        if (!validate) {
            activity.showDialog(
                activity.getString(R.string.recovery_failed_message),
                // Retry opens the recovery dialog again
                SecurityActionTask(activity, 1),
                activity.getString(R.string.retry),
                activity.getString(R.string.cancel),
                null,
                activity.getString(R.string.recovery_failed_title)
            )
        } else {
            //执行恢复程序
            activity.deviceHelper.wakeUpDevice(wordId, 3)
            // The success dialog appears only if wakeUpDevice returned without throwing; an
            // exception there leads to the error dialog instead.
            SecurityActivity.showOkDialog(activity, activity.getString(R.string.recovery_success_message, activity.deviceName), null, activity.getString(R.string.modify_success_title))
        }
    } catch (e: Exception) {
        // A null exception message is replaced with a fixed fallback text before it goes into the
        // formatted message.
        SecurityActivity.showErrorDialog(
            activity,
            activity.getString(R.string.modify_exception_message, e.message ?: "未知错误"),
            activity.getString(R.string.modify_exception_title),
            4
        )
    }
}

/**
 * The recovery above as the coroutine body DialogClickListener4 launches (Java: new
 * PasswordRecoveryCoroutine(activity, deviceId, password, null)); completion is the compiled
 * lambda's slot, unused: the launcher supplies its own.
 */
class PasswordRecoveryCoroutine(
    private val activity: SecurityActivity,
    private val wordId: String,
    private val activationId: String,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    /**
     * Neither the scope nor the completion argument is used.
     */
    override suspend fun invoke(scope: CoroutineScope) = PasswordRecoveryCoroutine(activity, wordId, activationId)
}

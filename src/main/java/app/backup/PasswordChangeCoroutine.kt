package app.backup

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.tellalor.digitStorageAndroid.R
import com.tellalor.digitStorageAndroid.SecurityActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Changes the device password in the background and reports the outcome in a dialog.
 */
suspend fun SecurityActivity.changePassword(deviceId: String, oldPass: String, newPass: String) {
    try {
        // The dialog is built but never shown here, so dismiss() only closes it if something else
        // shows it.
        val progressDialog = MaterialAlertDialogBuilder(this@changePassword).apply {
            setTitle(getString(R.string.device_password_dialog_title))
            setMessage(getString(R.string.loading_modify_password, deviceName))
            setCancelable(false)
        }.create()
        
        // The request runs on the IO dispatcher; the dialogs below run in the caller's context.
        val result = withContext(Dispatchers.IO) {
            // The relay's sethash modify (old hash -> new hash) for this device
            PasswordUploadCoroutine(this@changePassword, deviceId, oldPass, newPass).upload()
        }
        
        progressDialog.dismiss()
        
        if (result) {
            SecurityActivity.showOkDialog(
                this@changePassword,
                getString(R.string.modify_success_message, deviceName),
                null,
                getString(R.string.modify_success_title)
            )
        } else {
            // The retry button has an empty handler, so it only closes the dialog.
            showDialog(
                getString(R.string.modify_failed_message),
                null,
                getString(R.string.retry),
                getString(R.string.cancel),
                null,
                getString(R.string.modify_failed_title)
            )
        }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        // A null exception message falls back to a fixed placeholder text.
        SecurityActivity.showErrorDialog(
            this@changePassword,
            getString(R.string.modify_exception_message, e.message ?: "未知错误"),
            getString(R.string.modify_exception_title),
            4
        )
    }
}

/**
 * The change above as the coroutine body ConfirmClickListener launches (Java: new
 * PasswordChangeCoroutine(activity, deviceId, oldPassword, newPassword, null)); completion is the
 * compiled lambda's slot, unused: the launcher supplies its own.
 */
class PasswordChangeCoroutine(
    private val activity: SecurityActivity,
    private val deviceId: String,
    private val oldPassword: String,
    private val newPassword: String,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = activity.changePassword(deviceId, oldPassword, newPassword)
}

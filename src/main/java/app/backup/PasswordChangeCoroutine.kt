package app.backup

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.tellalor.digitStorageAndroid.R
import com.tellalor.digitStorageAndroid.SecurityActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Changes the device password in the background and reports the outcome in a dialog.
 */
suspend fun SecurityActivity.changePassword(oldPass: String, newPass: String, confirmPass: String) {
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
            requestPasswordChange(oldPass, newPass, confirmPass)
        }
        
        progressDialog.dismiss()
        
        if (result) {
            showOkDialog(
                message = getString(R.string.modify_success_message, deviceName),
                title = getString(R.string.modify_success_title)
            )
        } else {
            // The retry button has an empty handler, so it only closes the dialog.
            showDialog(
                message = getString(R.string.modify_failed_message),
                title = getString(R.string.modify_failed_title),
                positiveButtonText = getString(R.string.retry),
                negativeButtonText = getString(R.string.cancel),
                onPositiveClick = {
                }
            )
        }
    } catch (e: Exception) {
        // A null exception message falls back to a fixed placeholder text.
        showErrorDialog(
            getString(R.string.modify_exception_message, e.message ?: "未知错误"),
            getString(R.string.modify_exception_title),
        )
    }
}

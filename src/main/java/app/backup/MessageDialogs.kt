package app.backup

import android.content.Context
import com.tellalor.digitStorageAndroid.R

/** The app's info dialog (DialogUtils) with one button; iconResId and iconTintResId colour icon and divider. */
fun showInfoDialog(
    context: Context,
    message: String,
    title: String? = null,
    okButton: String,
    onConfirm: (() -> Unit)? = null,
    iconResId: Int = R.color.colorPrimary,
    iconTintResId: Int = R.color.colorPrimary,
) {
    // okButton has no default, so every caller names the button text.
    DialogUtils.showInfoDialog(iconResId, iconTintResId, 0, onConfirm, null, context, message, title, null, okButton, null, true)
}

/** The app's warning dialog (DialogUtils); the negative button shows only when its text is given. */
fun showMessageDialog(
    context: Context,
    message: String,
    title: String? = null,
    positiveButtonText: String? = null,
    onPositiveButton: (() -> Unit)? = null,
    negativeButtonText: String? = null,
    onNegativeButton: (() -> Unit)? = null,
    cancelable: Boolean = true,
) {
    // A null positiveButtonText falls back to the button_ok string.
    DialogUtils.showWarningDialog(
        context, message, title, positiveButtonText ?: context.getString(R.string.button_ok),
        onPositiveButton, negativeButtonText, onNegativeButton, cancelable, 0,
    )
}

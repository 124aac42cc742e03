package app.backup

import android.content.Context

/**
 * The app's styled message dialogs (icon, coloured divider, title, text, up to two buttons).
 * Each hands on to the dialog functions kept in DefaultHandlers; defaults is Kotlin's
 * default-argument mask those functions read.
 */
object DialogUtils {
    /** The info dialog, with icon and divider colours as given. */
    @JvmStatic
    fun showConfirmDialog(
        iconColor: Int, dividerColor: Int, defaults: Int, positiveAction: k60?, negativeAction: k60?,
        context: Context, message: String, title: String?, hint: String?, positiveText: String,
        negativeText: String?, cancelable: Boolean
    ) = DefaultHandlers.showInfoDialog(iconColor, dividerColor, defaults, positiveAction, negativeAction,
        context, message, title, hint, positiveText, negativeText, cancelable)

    @JvmStatic
    fun showStyledDialog(
        iconColor: Int, dividerColor: Int, defaults: Int, positiveAction: k60?, negativeAction: k60?,
        context: Context, message: String, title: String?, hint: String?, positiveText: String,
        negativeText: String?, cancelable: Boolean
    ) = DefaultHandlers.showInfoDialog(iconColor, dividerColor, defaults, positiveAction, negativeAction,
        context, message, title, hint, positiveText, negativeText, cancelable)

    /** The warning dialog. */
    @JvmStatic
    fun showAlertDialog(
        context: Context, message: String, title: String?, positiveText: String?, positiveAction: k60?,
        negativeText: String?, negativeAction: k60?, cancelable: Boolean, defaults: Int
    ) = DefaultHandlers.showWarningDialog(context, message, title, positiveText, positiveAction,
        negativeText, negativeAction, cancelable, defaults)

    /** A warning that asks to confirm; listener runs on confirm, cancelListener on cancel. */
    @JvmStatic
    fun showConfirm(
        context: Context, message: String, title: String?, confirmText: String?, listener: k60?,
        cancelText: String?, cancelListener: k60?, cancelable: Boolean
    ) = DefaultHandlers.showWarningDialog(context, message, title, confirmText, listener,
        cancelText, cancelListener, cancelable, 0)

    /** An error dialog; it can always be cancelled. */
    @JvmStatic
    fun showError(
        context: Context, message: String?, title: String?, confirmText: String?,
        listener: UpdateRetryListener?, cancelText: String?
    ) = DefaultHandlers.showErrorDialog(context, message, title, confirmText, listener, cancelText, 0)

    /** A plain info dialog with one button and colorPrimary icon and divider; it can be cancelled. */
    @JvmStatic
    fun show(context: Context, message: String, title: String?, confirmText: String) =
        DefaultHandlers.showInfoDialog(0, 0, 0x7E8, null, null, context, message, title, null,
            confirmText, null, true)
}

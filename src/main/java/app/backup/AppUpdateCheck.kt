package app.backup

import android.content.Context
import com.tellalor.digitStorageAndroid.R

class AppUpdateCheck(
    // MainContainerActivity, which shows the dialogs, and its update service (DeviceDao(context))
    private val activity: Context,
    private val appUpdateService: DeviceDao
) {
    /**
     * Nothing is shown when checkUpdate returns null or an invalid update; dialog failures are
     * swallowed so a broken dialog never crashes startup.
     */
    suspend fun run() {
        // A failed check (thrown by the service) shows nothing, as no update does
        val update = try { appUpdateService.checkForUpdate() } catch (e: Exception) { null }
        // 在有更新时，获取通知内容，并根据强制用户选项，设置是否可取消
        if (update != null && update.isValid()) {
            try {
                // Forced updates get the warning appended, e.g. notes "Fixes" becomes "Fixes"
                // followed by a blank line and the warning.
                val notes = update.notes + if (update.forced) "\n\n⚠️ 此版本为强制更新，请及时更新以继续使用" else ""
                // The optional dialog offers a later button with laterAction; the forced one
                // passes null for both so it has only the update button.
                if (!update.forced) {
                    // 可选更新，可取消
                    showUpdateDialog(
                        titleTextColor = R.color.colorPrimary,
                        buttonTextColor = R.color.colorPrimary,
                        buttonHeight = 8,
                        action = DialogaddYJ(activity),
                        inputLayout = UpdateDialogActions.laterAction,
                        context = activity,
                        message = notes,
                        title = "发现新版本 v${update.version}",
                        left = "立即更新",
                        right = "稍后更新",
                        rightShow = true
                    )
                } else {
                    // 强制更新，不可取消
                    showUpdateDialog(
                        titleTextColor = R.color.colorPrimary,
                        buttonTextColor = R.color.colorPrimary,
                        buttonHeight = 8,
                        action = FailYJ(activity),
                        inputLayout = null,
                        context = activity,
                        message = notes,
                        title = "发现新版本 ${update.version}",
                        left = "立即更新",
                        right = null,
                        rightShow = false
                    )
                }
            } catch (e: Exception) {
                // 弹窗异常时忽略
            }
        }
    }
}

// The styled info dialog (DialogUtils.showInfoDialog) under the names AppUpdateCheck passes; no hint
fun showUpdateDialog(
    titleTextColor: Int, buttonTextColor: Int, buttonHeight: Int, action: Function0<Unit>?, inputLayout: Function0<Unit>?,
    context: Context, message: String, title: String?, left: String, right: String?, rightShow: Boolean
) = DialogUtils.showInfoDialog(titleTextColor, buttonTextColor, buttonHeight, action, inputLayout, context, message, title,
    null, left, right, rightShow)

// "立即更新": opens the store page, for an optional update
class DialogaddYJ(private val context: Context) : Function0<Unit> {
    override fun invoke() = DeviceDao(context).openStorePage()
}

// "立即更新" of a forced update: the same store page
typealias FailYJ = DialogaddYJ

object UpdateDialogActions {
    // "稍后更新" needs no action: the button closes the dialog
    @JvmField val laterAction: Function0<Unit>? = null
}

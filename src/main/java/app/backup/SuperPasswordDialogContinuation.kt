/*
 * Shows a password dialog and suspends until the user acts, then resumes with the entered password
 * or null. In "set" mode the password must be at least 8 characters long and must match the
 * confirmation field when one exists. Any other mode accepts any input. Cancel, dismissal, a
 * failed check, or an exception during setup all end in null.
 */
package app.backup

import android.content.DialogInterface
import android.widget.Toast
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/** 超级密码设置/验证对话框，通过 suspendCancellableCoroutine 返回用户输入结果。 */
internal suspend fun DeviceHelper.fetchToken(mode: String): String? =
    suspendCancellableCoroutine { cont ->
        try {
            val (dialogView, passwordInputs) = createPasswordDialog(mode)
            val builder = AlertDialogBuilder(appContext, 0)
            builder.params.title = if (mode == "set") "设置超级密码" else "验证超级密码"
            builder.setView(dialogView)
            if (mode == "set") {
                // 只在设置超级密码时显示云盘感言
                builder.params.message = "云盘感言：恭迎主人，这是您首次启用我，请为我设置一个设备超级密码。建议采用混合式密码，包括大小写字母、数字、特殊字符等组合。超级密码具有最高权限，请妥善保管超级密码。"
            }
            builder.setPositiveButton("确定") { dialog, _ ->
                val password = passwordInputs[0].text.toString()
                var isValid = true
                // Both checks run before the result is decided, so a short, mismatched password
                // may show two toasts.
                if (mode == "set" && password.length < 8) {
                    Toast.makeText(appContext, "超级密码至少8位", Toast.LENGTH_SHORT).show()
                    isValid = false
                }
                if (mode == "set" && passwordInputs.size > 1) {
                    val confirmPassword = passwordInputs[1].text.toString()
                    if (confirmPassword != password) {
                        Toast.makeText(appContext, "两次输入的密码不一致", Toast.LENGTH_SHORT).show()
                        isValid = false
                    }
                }
                if (isValid) {
                    cont.resume(password)
                    dialog.dismiss()
                } else {
                    dialog.dismiss()
                    cont.resume(null)
                }
            }
            builder.setNegativeButton("取消") { _, _ -> cont.resume(null) }
            builder.params.onDismissListener = DialogInterface.OnDismissListener {
                // The isActive check makes the listener resume only when no button has already
                // resumed the continuation, such as when the dialog is closed some other way.
                if (cont.isActive) cont.resume(null)
            }
            val dialog = builder.show()
            // 设置密码显示/隐藏功能
            setupPasswordToggle(passwordInputs[0])
            if (passwordInputs.size > 1) {
                setupPasswordToggle(passwordInputs[1])
            }
            // 协程取消时关闭对话框
            cont.invokeOnCancellation { dialog.dismiss() }
        } catch (e: Exception) {
            cont.resume(null)
        }
    }

/*
 * Confirm-button handler shared by two dialogs and chosen by kind: 0 treats target as an
 * UpdateInfo on AboutActivity, and any other value treats it as the password-change binding on
 * SecurityActivity, so kind must agree with the objects passed or the casts throw. The password
 * branch validates a selected device and then the three fields in a fixed order, and shows the
 * first problem through SecurityActivity.showErrorDialog with the dialog left open. Only when
 * every check passes does it close the dialog and launch PasswordChangeCoroutine on the main
 * dispatcher.
 */
package app.backup;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

import kotlin.Unit;

import android.content.DialogInterface;

import androidx.appcompat.app.AppCompatActivity;

import com.tellalor.digitStorageAndroid.AboutActivity;
import com.tellalor.digitStorageAndroid.R;
import com.tellalor.digitStorageAndroid.SecurityActivity;
import com.tellalor.digitStorageAndroid.databinding.DialogModifyDevicePasswordBinding;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * 确认按钮点击监听
 */
public final class ConfirmClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object target;
    public final AppCompatActivity activity;

    /**
     * Argument order differs from field order: target and activity come first and kind comes last.
     */
    public ConfirmClickListener(Object target, AppCompatActivity activity, int kind) {
        this.kind = kind;
        this.target = target;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        AppCompatActivity host = this.activity;
        Object target = this.target;

        switch (kind) {
            case 0:
                UpdateInfo result = (UpdateInfo) target;
                AboutActivity activity = (AboutActivity) host;
                // Dismissed first, so the update warning, when shown, appears after this dialog
                // has closed.
                dialog.dismiss();
                // When no update is needed, the click just closes the dialog.
                if (result.needsUpdate()) {
                    DialogUtils.showWarningDialog(activity, "请及时更新以使用最新功能", "提示", "确定", null, null, null, false, 488);
                }
                return;
            default:
                DialogModifyDevicePasswordBinding binding = (DialogModifyDevicePasswordBinding) target;
                String oldPassword = String.valueOf(binding.etOldPassword.getText());
                String newPassword = String.valueOf(binding.etNewPassword.getText());
                String confirmPassword = String.valueOf(binding.etConfirmPassword.getText());
                SecurityActivity activity2 = (SecurityActivity) host;

                // message holds the selected device id that is later passed to the coroutine; an
                // empty one stops everything before the password fields are read, and the dialog
                // stays open for correction.
                if (activity2.message.length() == 0) {
                    String errorMessage = activity2.getString(R.string.select_device_error);
                    String errorTitle = activity2.getString(R.string.select_device_error_title);
                    SecurityActivity.showErrorDialog(activity2, errorMessage, errorTitle, 4);
                    return;
                }

                // Checks run in this order and only the first failure is shown; for example old
                // "123456", new "abc" and confirm "xyz" reports the short new password, not the
                // mismatch.
                if (oldPassword.length() == 0) {
                    String errorMessage = activity2.getString(R.string.old_password_empty);
                    String errorTitle = activity2.getString(R.string.input_error_title);
                    SecurityActivity.showErrorDialog(activity2, errorMessage, errorTitle, 4);
                    return;
                } else if (oldPassword.length() < 6) {
                    // The minimum length 6 is passed as the format argument of the message string,
                    // and the same bound is tested for the new password below.
                    String errorMessage = activity2.getString(R.string.old_password_too_short, Integer.valueOf(6));
                    String errorTitle = activity2.getString(R.string.password_length_error_title);
                    SecurityActivity.showErrorDialog(activity2, errorMessage, errorTitle, 4);
                    return;
                } else if (newPassword.length() < 6) {
                    String errorMessage = activity2.getString(R.string.new_password_too_short, Integer.valueOf(6));
                    String errorTitle = activity2.getString(R.string.password_length_error_title);
                    SecurityActivity.showErrorDialog(activity2, errorMessage, errorTitle, 4);
                    return;
                } else if (!newPassword.equals(confirmPassword)) {
                    String errorMessage = activity2.getString(R.string.password_mismatch);
                    String errorTitle = activity2.getString(R.string.password_mismatch_title);
                    SecurityActivity.showErrorDialog(activity2, errorMessage, errorTitle, 4);
                    return;
                } else if (oldPassword.equals(newPassword)) {
                    String errorMessage = activity2.getString(R.string.same_password_error);
                    String errorTitle = activity2.getString(R.string.same_password_title);
                    SecurityActivity.showErrorDialog(activity2, errorMessage, errorTitle, 4);
                    return;
                } else {
                    // The dialog closes only after every input check has passed.
                    dialog.dismiss();
                    String deviceId = activity2.message;
                    if (deviceId.length() == 0) {
                        String errorMessage = activity2.getString(R.string.empty_device_id);
                        String errorTitle = activity2.getString(R.string.empty_device_id_title);
                        SecurityActivity.showErrorDialog(activity2, errorMessage, errorTitle, 4);
                        return;
                    }

                    CoroutineDispatcher dispatcher = Dispatchers.getMain();
                    // The scope is built on the spot and not stored, so nothing in this class
                    // keeps or cancels the launched PasswordChangeCoroutine.
                    BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PasswordChangeCoroutine(activity2, deviceId, oldPassword, newPassword, null));
                    return;
                }
        }
    }
}

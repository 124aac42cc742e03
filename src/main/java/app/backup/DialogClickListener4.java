/*
 * One dialog click listener shared by five actions: caseId picks the action and target is cast to
 * the matching host type, so a mismatched pair throws ClassCastException on click. The actions
 * close screens, apply a sort choice, or validate an old password before launching a recovery
 * coroutine.
 */
package app.backup;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

import android.app.Activity;
import android.content.DialogInterface;

import com.tellalor.digitStorageAndroid.R;
import com.tellalor.digitStorageAndroid.SecurityActivity;
import com.tellalor.digitStorageAndroid.SplashActivity;
import com.tellalor.digitStorageAndroid.databinding.DialogAdminRecoveryBinding;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;

public final class DialogClickListener4 implements DialogInterface.OnClickListener {
    public final int caseId;
    public final Object target;

    public DialogClickListener4(int i, Object obj) {
        this.caseId = i;
        this.target = obj;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        Object obj = this.target;
        switch (this.caseId) {
            // Case 0 ignores which button was pressed and finishes the host activity.
            case 0:
                ((ActivityDialogHost) obj).activity.finish();
                return;
            case 1:
                DownloadFragment hostActivity = (DownloadFragment) obj;
                Intrinsics.checkNotNullParameter(hostActivity, "this$0");
                // The clicked item index i selects the sort mode, so it must lie within SortMode's
                // entries or get throws; the list is then reloaded with it.
                hostActivity.sortMode = SortMode.getEntries().get(i);
                hostActivity.loadDownloadedFiles();
                return;
            case 2:
                ClosingDialogFragment dialogFragment = (ClosingDialogFragment) obj;
                Intrinsics.checkNotNullParameter(dialogFragment, "this$0");
                // Clears the controller before dismissing, then finishes the activity only if the
                // fragment is still attached to one.
                dialogFragment.getController().clear();
                dialogFragment.dismissInternal(false, false);
                Activity ownerActivity = dialogFragment.getActivity();
                if (ownerActivity != null) {
                    ownerActivity.finish();
                }
                return;
            case 3:
                SecurityActivity securityActivity = (SecurityActivity) obj;
                DialogAdminRecoveryBinding dialogAdminRecoveryBinding = securityActivity.recoveryDialogBinding;
                // Reading the input before the binding is set throws the Kotlin
                // uninitialized-property exception.
                if (dialogAdminRecoveryBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("dialogRecoveryBinding");
                    throw null;
                }
                String oldPassword = String.valueOf(dialogAdminRecoveryBinding.etOldPassword.getText());
                String selectedId = securityActivity.message;
                // The selected device id is checked first; an empty id skips every password check
                // and shows the select-device error below.
                if (!(selectedId.length() == 0)) {
                    // Password rules are non-empty, then at least 6 characters; for example, a
                    // 5-character entry shows the too-short error formatted with 6 and returns
                    // without dismissing.
                    if (oldPassword.length() == 0) {
                        SecurityActivity.showErrorDialog(securityActivity, securityActivity.getString(R.string.old_password_empty), securityActivity.getString(R.string.input_error_title), 4);
                        return;
                    } else if (oldPassword.length() < 6) {
                        SecurityActivity.showErrorDialog(securityActivity, securityActivity.getString(R.string.old_password_too_short, 6), securityActivity.getString(R.string.password_length_error_title), 4);
                        return;
                    } else {
                        // Dismisses only after validation passes, and the device id is read again
                        // before use.
                        dialogInterface.dismiss();
                        String deviceId = securityActivity.message;
                        if (deviceId.length() == 0) {
                            SecurityActivity.showErrorDialog(securityActivity, securityActivity.getString(R.string.empty_device_id), securityActivity.getString(R.string.empty_device_id_title), 4);
                            return;
                        } else {
                            CoroutineDispatcher unusedDispatcher = Dispatchers.getDefault();
                            // Recovery runs in a new main-thread coroutine scope with the device
                            // id and old password, so the click handler returns at once.
                            BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PasswordRecoveryCoroutine(securityActivity, deviceId, oldPassword, null));
                            return;
                        }
                    }
                }
                SecurityActivity.showErrorDialog(securityActivity, securityActivity.getString(R.string.select_device_error_recovery), securityActivity.getString(R.string.select_device_error_title), 4);
                return;
            // Any caseId above 3 dismisses the dialog and finishes the splash activity together
            // with the activities below it that share its affinity.
            default:
                int splashFlag = SplashActivity.DEFAULT_FLAG;
                Activity activity = (SplashActivity) obj;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                dialogInterface.dismiss();
                activity.finishAffinity();
                return;
        }
    }
}

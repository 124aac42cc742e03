/*
 * Runnable that applies one DeviceInfo to an AutoLoginActivity's binding, choosing its work by
 * modeType. Mode 0 marks the activity connected and shows an online or offline status. When the
 * device is not "OK" it also locks the credential fields. It then fills the username, clears the
 * password, refreshes the status and clears the flag. Any other mode only syncs the photo-backup
 * switch. Every binding access throws if the activity's binding has not been set yet.
 */
package app.backup;

import kotlin.jvm.internal.Intrinsics;

import com.tellalor.digitStorageAndroid.AutoLoginActivity;
import com.tellalor.digitStorageAndroid.databinding.ActivityAutoLoginBinding;

public final class DeviceStatusUpdater implements Runnable {
    public final int modeType;
    public final AutoLoginActivity activity;
    public final DeviceInfo device;

    public DeviceStatusUpdater(AutoLoginActivity autoLoginActivity, DeviceInfo deviceInfo, int i) {
        this.modeType = i;
        this.activity = autoLoginActivity;
        this.device = deviceInfo;
    }

    @Override
    public final void run() {
        DeviceInfo deviceInfo = this.device;
        AutoLoginActivity activity = this.activity;
        // Any modeType other than 0, not only 1, takes the photo-backup branch below.
        switch (this.modeType) {
            case 0: {
                int i = AutoLoginActivity.NO_SELECTION;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(deviceInfo, "$device");
                // connected stays true through every step below, including refreshStatus, and
                // drops back to false only at the end of this case.
                activity.connected = true;
                // areEqual is null-safe, so a null status takes the offline branch just like any
                // other value that is not "OK".
                if (Intrinsics.areEqual(deviceInfo.status, "OK")) {
                    activity.showStatus("设备在线", true);
                } else {
                    activity.showStatus("设备离线，不可设置自动登录。", false);
                    // When the device is offline the username field is disabled and made
                    // unfocusable for both key and touch focus, while the password field is only
                    // disabled.
                    ActivityAutoLoginBinding binding = activity.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding.etUsername.setEnabled(false);
                    binding = activity.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding.etUsername.setFocusable(false);
                    binding = activity.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding.etUsername.setFocusableInTouchMode(false);
                    binding = activity.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding.etPassword.setEnabled(false);
                }
                // This runs in both branches, so the stored username is shown and the password
                // emptied whether or not the device is online.
                ActivityAutoLoginBinding binding = activity.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding.etUsername.setText(deviceInfo.username);
                binding = activity.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding.etPassword.setText("");
                activity.refreshStatus();
                activity.connected = false;
                return;
            }
            default: {
                // Only the switch's checked state changes here; the connected flag and the status
                // text are left as they were.
                ActivityAutoLoginBinding binding = activity.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding.switchPhotoBackup.setChecked(deviceInfo.photoBackup);
                return;
            }
        }
    }
}

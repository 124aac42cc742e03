/*
 * Opens a system settings screen chosen by mode. Mode 1 opens the Wi-Fi settings. Mode 0 and every
 * other value open this app's settings page through PermissionHelper.
 */
package app.backup;

import android.content.Intent;

import com.tellalor.digitStorageAndroid.PermissionActivity;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class SettingsLauncher extends Lambda implements Function0 {
    public final PermissionActivity activity;
    public final int mode;

    public SettingsLauncher(PermissionActivity permissionActivity, int i) {
        super(0);
        this.mode = i;
        this.activity = permissionActivity;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                PermissionHelper.openAppSettings(this.activity);
                return Unit.INSTANCE;
            case 1:
                // This is the action string behind Settings.ACTION_WIFI_SETTINGS, started from the
                // activity.
                this.activity.startActivity(new Intent("android.settings.WIFI_SETTINGS"));
                return Unit.INSTANCE;
            default:
                PermissionHelper.openAppSettings(this.activity);
                return Unit.INSTANCE;
        }
    }
}

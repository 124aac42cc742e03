package app.backup;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * Permission screens of the system.
 */
public final class PermissionHelper {
    private PermissionHelper() {
    }

    /** This app's page in the system settings, where its permissions are granted. */
    public static void openAppSettings(Context context) {
        context.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null)));
    }
}

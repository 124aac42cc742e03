package app.backup;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.content.pm.PackageManager;
import android.provider.Settings;

import androidx.core.content.ContextCompat;

import kotlin.collections.CollectionsKt;
import java.util.List;

/**
 * Permission checks and the system's permission screen; also Kotlin's one-element listOf, which
 * its callers reach under this name.
 */
public final class PermissionHelper {
    private PermissionHelper() {
    }

    /** This app's page in the system settings, where its permissions are granted. */
    public static void openAppSettings(Context context) {
        context.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null)));
    }

    /** Whether the app holds permission now. */
    public static boolean hasPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** Kotlin's listOf(element), handed on: an immutable list of just element. */
    public static <T> List<T> listOf(T element) {
        return CollectionsKt.listOf(element);
    }
}

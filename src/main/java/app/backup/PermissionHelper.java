package app.backup;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import kotlin.collections.CollectionsKt;
import java.util.List;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;

/**
 * Media permission checks for photo backup (only the members these callers use).
 */
public final class PermissionHelper {
    // AutoLoginActivity.onRequestPermissionsResult answers this request code
    public static final int MEDIA_REQUEST_CODE = 100;

    private PermissionHelper() {
    }

    public static boolean hasPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** From API 34 the user may grant access to chosen photos only; that counts as access. */
    public static boolean hasSelectedMediaAccess(Context context) {
        // Either grant is enough: access to chosen photos only, or full image access.
        return hasPermission(context, "android.permission.READ_MEDIA_VISUAL_USER_SELECTED")
                || hasPermission(context, "android.permission.READ_MEDIA_IMAGES");
    }

    /** The permissions photo backup reads media with on this API level. */
    public static String[] requiredPermissions() {
        int sdk = Build.VERSION.SDK_INT;
        // From API 33, storage reading is split into per-media permissions. Below that level, one
        // storage permission covers photos and videos alike.
        if (sdk >= 33) {
            return new String[]{"android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO"};
        }
        return new String[]{"android.permission.READ_EXTERNAL_STORAGE"};
    }

    /** A drawable of targetContext's resources, themed (Glide's resource drawables). */
    public static android.graphics.drawable.Drawable getDrawable(Context ourContext, Context targetContext, int id, android.content.res.Resources.Theme theme) {
        return com.bumptech.glide.load.resource.drawable.DrawableDecoderCompat.getDrawable(targetContext, id, theme);
    }

    /** Asks for the required permissions not yet held; nothing is asked when all are held. */
    public static void requestPermissions(Activity activity) {
        ArrayList<String> missing = new ArrayList<>();
        for (String permission : requiredPermissions()) {
            // Only permissions not yet granted go into the request, so the dialog never asks for
            // one already held.
            if (!hasPermission(activity, permission)) {
                missing.add(permission);
            }
        }
        if (!missing.isEmpty()) {
            // The answer arrives later in the activity's onRequestPermissionsResult, not as a
            // return value.
            ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), MEDIA_REQUEST_CODE);
        }
    }

    public static void openAppSettings(Context context) {
        // There is no FLAG_ACTIVITY_NEW_TASK here, and starting from a non-Activity context can
        // throw, so pass an Activity.
        context.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null)));
    }

    /** Kotlin's listOf(element), handed on: an immutable list of just element. */
    public static <T> List<T> listOf(T element) {
        // The returned list cannot be changed, so copy it before adding to it.
        return CollectionsKt.listOf(element);
    }
}

package app.backup;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.tellalor.digitStorageAndroid.AutoLoginActivity;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

/**
 * "Go to settings" of the missing-permission dialog: opens the app's settings page; back on the
 * screen (onResume) the missing permissions are asked for again.
 */
public final class PermissionCallback extends Lambda<Object> implements BackInvokedAction {
    public final AutoLoginActivity activity;
    public final int kind;
    public final List missing;

    public PermissionCallback(AutoLoginActivity activity, int kind, List missing) {
        super(0);
        this.activity = activity;
        this.kind = kind;
        this.missing = missing;
    }

    @Override
    public Object getValue() {
        activity.needsPermissionRetry = !missing.isEmpty();
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.getPackageName(), null));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
        return Unit.INSTANCE;
    }
}

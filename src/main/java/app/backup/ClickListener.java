package app.backup;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.lifecycle.LifecycleOwnerKt;

import com.tellalor.digitStorageAndroid.AutoLoginActivity;
import com.tellalor.digitStorageAndroid.DirectoryPickerActivity;
import com.tellalor.digitStorageAndroid.R;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * The buttons of AutoLoginActivity; kind 0 goes back, 1 picks the album folder, 2 saves and 3
 * explains the hint.
 */
public final class ClickListener implements View.OnClickListener {
    public final AutoLoginActivity activity;
    public final int kind;

    public ClickListener(AutoLoginActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                activity.finish();
                break;
            case 1:
                // The picker answers with selected_path and, when granted, tree_uri
                activity.getPermissionLauncher().launch(new Intent(activity, DirectoryPickerActivity.class));
                break;
            case 2: {
                // Turning photo backup off for a device that had it asks before its records go
                DeviceInfo first = activity.selectedDevices.isEmpty() ? null : activity.selectedDevices.get(0);
                if (first != null && first.photoBackup && !activity.photoBackupEnabled) {
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AutoBackupConfirmFlow(activity));
                } else {
                    activity.loadDevices();
                }
                break;
            }
            default: {
                TextView hint = activity.findViewById(R.id.hintText);
                DialogUtils.show(activity, hint.getText().toString(), null, activity.getString(R.string.button_confirm));
                break;
            }
        }
    }
}

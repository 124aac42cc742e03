package app.backup;

import android.view.View;
import android.widget.AdapterView;

import com.tellalor.digitStorageAndroid.AutoLoginActivity;

/**
 * The device spinner of AutoLoginActivity: position 0 is the prompt, position n the n-th stored
 * device.
 */
public final class ItemSelectedListener implements AdapterView.OnItemSelectedListener {
    public final int kind;
    public final AutoLoginActivity activity;

    public ItemSelectedListener(int kind, AutoLoginActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        java.util.List<DeviceInfo> devices = activity.allDevices;
        // Position 1 maps to allDevices[0]; the prompt or a position past the list gives -1 (no
        // device).
        activity.selectedDeviceId = position > 0 && position <= devices.size() ? devices.get(position - 1).deviceId : -1;
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        activity.selectedDeviceId = -1;
    }
}

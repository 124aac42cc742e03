/*
 * Reacts to a spinner choice in the modify-device-password dialog by copying the chosen device's
 * details onto SecurityActivity and showing them in the dialog's device info text.
 */
package app.backup;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.tellalor.digitStorageAndroid.R;
import com.tellalor.digitStorageAndroid.SecurityActivity;
import com.tellalor.digitStorageAndroid.databinding.DialogModifyDevicePasswordBinding;

public final class DeviceSelectListener implements AdapterView.OnItemSelectedListener {
    public final SecurityActivity activity;
    public final DialogModifyDevicePasswordBinding binding;

    public DeviceSelectListener(SecurityActivity securityActivity, DialogModifyDevicePasswordBinding dialogModifyDevicePasswordBinding) {
        this.activity = securityActivity;
        this.binding = dialogModifyDevicePasswordBinding;
    }

    @Override // android.widget.AdapterView.OnItemSelectedListener
    public final void onNothingSelected(AdapterView adapterView) {
    }

    @Override // android.widget.AdapterView.OnItemSelectedListener
    public final void onItemSelected(AdapterView adapterView, View view, int i, long j) {
        SecurityActivity securityActivity = this.activity;
        DialogModifyDevicePasswordBinding dialogModifyDevicePasswordBinding = this.binding;
        // Positions at or past the end of the activity's device list are ignored, which leaves the
        // text as it was.
        if (i < securityActivity.devices.size()) {
            DeviceInfo deviceInfo = (DeviceInfo) securityActivity.devices.get(i);
            int i2 = deviceInfo.deviceId;
            securityActivity.getClass();
            // The product id goes into message and the device name into title; the label below is
            // formatted from message, so it shows the product id.
            securityActivity.message = deviceInfo.productId;
            securityActivity.title = deviceInfo.deviceName;
            Object[] objArr = new Object[1];
            String str = securityActivity.message;
            objArr[0] = str;
            // device_id_label is formatted with a single argument, so its placeholder is filled
            // with the product id.
            String string = securityActivity.getString(R.string.device_id_label, objArr);
            TextView textView = dialogModifyDevicePasswordBinding.tvDeviceInfo;
            textView.setText(string);
        }
    }
}

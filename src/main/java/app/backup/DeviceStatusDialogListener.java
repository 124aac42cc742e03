/*
 * Fills in a device status dialog once it is shown, choosing its message and buttons from the
 * device's status string. DORMANT devices get only a wake action, and OFFLINE devices lose both
 * the access and sleep buttons. Any other status allows access plus a sleep or wake toggle. The
 * delete and cancel buttons are wired for every status. Clicks go to separate listener objects,
 * which receive the owning fragment, the product id or the device, and this dialog.
 */
package app.backup;

import androidx.appcompat.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.tellalor.digitStorageAndroid.R;
import kotlin.jvm.internal.Intrinsics;

public final class DeviceStatusDialogListener implements DialogInterface.OnShowListener {
    public final AlertDialog dialog;
    public final DeviceInfo device;
    public final MyMenuFragment owner;
    public final String productId;
    /**
     * List position passed to the access listener; it is used only in the online case.
     */
    public final int position;

    public DeviceStatusDialogListener(AlertDialog dialog, DeviceInfo device, MyMenuFragment owner, String productId,
            int position) {
        this.dialog = dialog;
        this.device = device;
        this.owner = owner;
        this.productId = productId;
        this.position = position;
    }

    @Override
    public final void onShow(final DialogInterface dialogInterface) {
        final AlertDialog dialog = this.dialog;
        final DeviceInfo device = this.device;
        final MyMenuFragment owner = this.owner;
        final String productId = this.productId;
        // Views are looked up when the dialog is shown. Each lookup can return null when the
        // layout lacks that id, so every use below is null-checked.
        final View accessButton = dialog.findViewById(R.id.btn_access);
        final MaterialButton sleepButton = (MaterialButton)dialog.findViewById(R.id.btn_sleep);
        final MaterialButton deleteButton = (MaterialButton)dialog.findViewById(R.id.btn_delete);
        final Button cancelButton = (Button)dialog.findViewById(R.id.btn_cancel);
        final TextView titleView = (TextView)dialog.findViewById(R.id.title);
        final TextView messageView = (TextView)dialog.findViewById(R.id.message);
        // Compared by value with areEqual, so a null status falls through to the online branch.
        final String status = device.status;
        String text;
        if (Intrinsics.areEqual(status, "DORMANT")) {
            text = "设备休眠了，请唤醒后再访问";
        } else if (Intrinsics.areEqual(status, "OFFLINE")) {
            text = "设备不在线，请检查设备通电情况与网络接入情况";
        } else {
            text = "设备在线，可正常访问";
        }
        if (titleView != null) {
            titleView.setText("设备状态");
        }
        if (messageView != null) {
            messageView.setText(text);
        }
        if (Intrinsics.areEqual(status, "DORMANT")) {
            if (accessButton != null) {
                accessButton.setVisibility(View.GONE);
            }
            if (sleepButton != null) {
                sleepButton.setText("唤醒设备");
            }
            if (sleepButton != null) {
                sleepButton.setOnClickListener(new DeviceWakeClickListener(owner, productId, dialog, 0));
            }
        }
        else if (Intrinsics.areEqual(status, "OFFLINE")) {
            if (accessButton != null) {
                accessButton.setVisibility(View.GONE);
            }
            if (sleepButton != null) {
                sleepButton.setVisibility(View.GONE);
            }
        }
        else {
            if (accessButton != null) {
                accessButton.setOnClickListener(new DeviceAccessClickListener(owner, position, dialog));
            }
            // Action code for the button: 2 puts an online device to sleep, 1 wakes it.
            final int n = Intrinsics.areEqual(status, "OK") ^ true ? 1 : 2;
            // Example: status "OK" gives code 2 and the sleep label. Any other status that is not
            // DORMANT or OFFLINE, including null, gives code 1 and the wake label.
            if (sleepButton != null) {
                sleepButton.setText(Intrinsics.areEqual(status, "OK") ? "休眠设备" : "唤醒设备");
            }
            if (sleepButton != null) {
                sleepButton.setOnClickListener(new ProductPurchaseClickListener(owner, productId, n, dialog));
            }
        }
        if (deleteButton != null) {
            // Uses the same listener class as the wake button, but with mode 1 and the whole
            // DeviceInfo instead of the product id.
            deleteButton.setOnClickListener(new DeviceWakeClickListener(owner, device, dialog, 1));
        }
        if (cancelButton != null) {
            cancelButton.setOnClickListener(new DialogDismissListener2(dialog, 0));
        }
    }
}

/*
 * Inflates the add-device dialog layout and checks that the QR scan button and both edit fields
 * exist, throwing a NullPointerException that names the first missing id. Once all three are
 * found, it casts the root to LinearLayout and returns an instance holding no views.
 */
package com.tellalor.digitStorageAndroid.databinding;

import app.backup.ViewLookup;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.tellalor.digitStorageAndroid.R;

public final class DialogAddDeviceBinding {
  public DialogAddDeviceBinding() {
  }

  /**
   * Inflates the view hierarchy without requiring parent ViewGroup.
   */
  @NonNull
  public static DialogAddDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated with no parent and not attached.
    View rootView = inflater.inflate(R.layout.dialog_add_device, null, false);
    int id;
    // A break leaves id at the lookup that failed. For example, a missing edit_product_id is
    // reported by that name even though the two lookups before it succeeded.
    missingId: {
      id = R.id.btn_qr_scan;
      ImageButton btnQrScan = ViewLookup.findChildViewById(rootView, id);
      if (btnQrScan == null) {
        break missingId;
      }

      id = R.id.edit_device_name;
      EditText editDeviceName = ViewLookup.findChildViewById(rootView, id);
      if (editDeviceName == null) {
        break missingId;
      }

      id = R.id.edit_product_id;
      EditText editProductId = ViewLookup.findChildViewById(rootView, id);
      if (editProductId == null) {
        break missingId;
      }

      // The cast comes after the three lookups, so the layout's root must be a LinearLayout or
      // this line throws a ClassCastException.
      LinearLayout rootView_ = (LinearLayout) rootView;

      return new DialogAddDeviceBinding();
    }
    // Resolves the failed id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

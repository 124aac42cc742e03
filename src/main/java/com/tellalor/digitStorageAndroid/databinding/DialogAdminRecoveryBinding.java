/*
 * Inflates the dialog_admin_recovery layout and exposes its old-password field, device spinner and
 * four text views as final fields, so dialog code can reach them without its own lookups. The
 * static inflate method looks up each required child in a fixed order. It either passes them all
 * to the constructor or throws for the first one missing.
 */
package com.tellalor.digitStorageAndroid.databinding;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.tellalor.digitStorageAndroid.R;

public final class DialogAdminRecoveryBinding implements ViewBinding {
  public final LinearLayout rootView;

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public final TextInputEditText etOldPassword;

  public final Spinner spinnerDevices;

  public final TextView tvDeviceInfo;

  public final TextView tvDeviceLabel;

  public final TextView tvDeviceStatus;

  public final TextView tvHint;

  public DialogAdminRecoveryBinding(LinearLayout rootView,
      TextInputEditText etOldPassword, Spinner spinnerDevices,
      TextView tvDeviceInfo, TextView tvDeviceLabel,
      TextView tvDeviceStatus, TextView tvHint) {
    this.rootView = rootView;
    this.etOldPassword = etOldPassword;
    this.spinnerDevices = spinnerDevices;
    this.tvDeviceInfo = tvDeviceInfo;
    this.tvDeviceLabel = tvDeviceLabel;
    this.tvDeviceStatus = tvDeviceStatus;
    this.tvHint = tvHint;
  }

  public static DialogAdminRecoveryBinding inflate(LayoutInflater inflater) {
    // With a null parent and attachToRoot false, the tree stays detached for the caller to attach,
    // and the root's layout_ attributes from the XML are not applied.
    View rootView = inflater.inflate(R.layout.dialog_admin_recovery, null, false);
    int id;
    // Each step writes its ID into id before searching, so a break leaves id naming the view that
    // was not found. For example, if tv_device_info is absent, the three earlier checks pass and
    // the message ends in <package>:id/tv_device_info.
    missingId: {
      id = R.id.et_old_password;
      // The generic lookup casts on assignment, so a view of another class under this ID throws
      // ClassCastException instead of yielding null.
      TextInputEditText etOldPassword = ViewBindings.findChildViewById(rootView, id);
      if (etOldPassword == null) {
        break missingId;
      }

      id = R.id.spinner_devices;
      Spinner spinnerDevices = ViewBindings.findChildViewById(rootView, id);
      if (spinnerDevices == null) {
        break missingId;
      }

      id = R.id.til_old_password;
      TextInputLayout tilOldPassword = ViewBindings.findChildViewById(rootView, id);
      if (tilOldPassword == null) {
        break missingId;
      }

      id = R.id.tv_device_info;
      TextView tvDeviceInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceInfo == null) {
        break missingId;
      }

      id = R.id.tv_device_label;
      TextView tvDeviceLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceLabel == null) {
        break missingId;
      }

      id = R.id.tv_device_status;
      TextView tvDeviceStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceStatus == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      return new DialogAdminRecoveryBinding((LinearLayout) rootView, etOldPassword, spinnerDevices,
          tvDeviceInfo, tvDeviceLabel, tvDeviceStatus, tvHint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

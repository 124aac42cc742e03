/*
 * Exposes the old, new and confirm password fields of dialog_modify_device_password, together with
 * its device spinner and two device text views, as final fields. inflate checks nine children in a
 * fixed order, including three TextInputLayout views. It builds the binding only when every one is
 * present and otherwise throws for the first missing ID.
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

public final class DialogModifyDevicePasswordBinding implements ViewBinding {
  public final LinearLayout rootView;

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The binding itself never compares this field with etNewPassword, so any matching check is left
   * to the caller.
   */
  public final TextInputEditText etConfirmPassword;

  public final TextInputEditText etNewPassword;

  public final TextInputEditText etOldPassword;

  public final Spinner spinnerDevices;

  public final TextView tvDeviceInfo;

  public final TextView tvDeviceLabel;

  public DialogModifyDevicePasswordBinding(LinearLayout rootView,
      TextInputEditText etConfirmPassword, TextInputEditText etNewPassword,
      TextInputEditText etOldPassword, Spinner spinnerDevices,
      TextView tvDeviceInfo, TextView tvDeviceLabel) {
    this.rootView = rootView;
    this.etConfirmPassword = etConfirmPassword;
    this.etNewPassword = etNewPassword;
    this.etOldPassword = etOldPassword;
    this.spinnerDevices = spinnerDevices;
    this.tvDeviceInfo = tvDeviceInfo;
    this.tvDeviceLabel = tvDeviceLabel;
  }

  public static DialogModifyDevicePasswordBinding inflate(LayoutInflater inflater) {
    // Inflated detached with no parent, so the root's layout_ attributes are ignored and the
    // caller chooses where to attach it.
    View rootView = inflater.inflate(R.layout.dialog_modify_device_password, null, false);
    int id;
    // IDs are checked alphabetically, so the confirm field comes before the old one. If only
    // et_old_password is missing, et_confirm_password and et_new_password pass first and the
    // message ends in <package>:id/et_old_password.
    missingId: {
      id = R.id.et_confirm_password;
      TextInputEditText etConfirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (etConfirmPassword == null) {
        break missingId;
      }

      id = R.id.et_new_password;
      TextInputEditText etNewPassword = ViewBindings.findChildViewById(rootView, id);
      if (etNewPassword == null) {
        break missingId;
      }

      id = R.id.et_old_password;
      TextInputEditText etOldPassword = ViewBindings.findChildViewById(rootView, id);
      if (etOldPassword == null) {
        break missingId;
      }

      id = R.id.spinner_devices;
      Spinner spinnerDevices = ViewBindings.findChildViewById(rootView, id);
      if (spinnerDevices == null) {
        break missingId;
      }

      id = R.id.til_confirm_password;
      // A TextInputLayout is required under each til_ ID; another class there fails the cast made
      // on assignment.
      TextInputLayout tilConfirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (tilConfirmPassword == null) {
        break missingId;
      }

      id = R.id.til_new_password;
      TextInputLayout tilNewPassword = ViewBindings.findChildViewById(rootView, id);
      if (tilNewPassword == null) {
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

      // Constructor arguments follow the same alphabetical order as the fields, and the cast
      // requires a LinearLayout root.
      return new DialogModifyDevicePasswordBinding((LinearLayout) rootView, etConfirmPassword,
          etNewPassword, etOldPassword, spinnerDevices, tvDeviceInfo, tvDeviceLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

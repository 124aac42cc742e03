/*
 * Inflates the custom device dialog layout and confirms that seven child views exist: four
 * buttons, a button container, a message and a title. Lookups run in the order written, and the
 * first null one produces a NullPointerException naming its id. After all seven succeed, the root
 * is cast to LinearLayout, and the returned instance holds no views.
 */
package com.tellalor.digitStorageAndroid.databinding;

import app.backup.ViewLookup;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.button.MaterialButton;
import com.tellalor.digitStorageAndroid.R;

public final class CustomDeviceDialogBinding {
  public CustomDeviceDialogBinding() {
  }

  /**
   * Inflates the view hierarchy without requiring parent ViewGroup.
   */
  @NonNull
  public static CustomDeviceDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated with no parent and not attached, so the caller must place the root itself.
    View rootView = inflater.inflate(R.layout.custom_device_dialog, null, false);
    int id;
    // Any break leaves id at the failed lookup. For example, if btn_access and btn_cancel exist
    // but btn_delete does not, the message names btn_delete.
    missingId: {
      id = R.id.btn_access;
      MaterialButton btnAccess = ViewLookup.findChildViewById(rootView, id);
      if (btnAccess == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      // btn_cancel is looked up as a plain Button, while the other three buttons are
      // MaterialButton.
      Button btnCancel = ViewLookup.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_delete;
      MaterialButton btnDelete = ViewLookup.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btn_sleep;
      MaterialButton btnSleep = ViewLookup.findChildViewById(rootView, id);
      if (btnSleep == null) {
        break missingId;
      }

      id = R.id.button_container;
      LinearLayout buttonContainer = ViewLookup.findChildViewById(rootView, id);
      if (buttonContainer == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewLookup.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewLookup.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Cast only after every lookup passes, so a wrong root type fails here with a
      // ClassCastException and not as a missing view.
      LinearLayout rootView_ = (LinearLayout) rootView;

      return new CustomDeviceDialogBinding();
    }
    // Turns the numeric id left by the failed lookup into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Inflates the device list item layout unattached and checks for the delete button, device icon
 * and device name. A missing one throws a NullPointerException that names the first missing ID.
 * The root must be a MaterialCardView, and the instance returned holds no references to these
 * views.
 */
package com.tellalor.digitStorageAndroid.databinding;

import app.backup.ViewLookup;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.card.MaterialCardView;
import com.tellalor.digitStorageAndroid.R;

public final class ItemDeviceListBinding {
  @NonNull
  public static ItemDeviceListBinding inflate(@NonNull LayoutInflater inflater) {
    View rootView = inflater.inflate(R.layout.item_device_list, null, false);
    // Look up each required child; the first one missing is reported.
    int id;
    missingId: {
      id = R.id.btnDeleteDevice;
      ImageButton btnDeleteDevice = (ImageButton) ViewLookup.findChildViewById(rootView, id);
      if (btnDeleteDevice == null) {
        break missingId;
      }

      // Placed after the delete-button lookup, so that button's absence is reported ahead of a
      // root type mismatch, which would raise ClassCastException.
      MaterialCardView root = (MaterialCardView) rootView;

      id = R.id.ivDeviceIcon;
      ImageView ivDeviceIcon = (ImageView) ViewLookup.findChildViewById(rootView, id);
      if (ivDeviceIcon == null) {
        break missingId;
      }

      id = R.id.tvDeviceName;
      TextView tvDeviceName = (TextView) ViewLookup.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      return new ItemDeviceListBinding();
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

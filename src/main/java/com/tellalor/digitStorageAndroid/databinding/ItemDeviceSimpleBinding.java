/*
 * Inflates the simple device item layout unattached and checks five children: the more button,
 * auto-login status icon, device icon, device name and device status. A null lookup breaks out
 * with id naming that child, which becomes a NullPointerException message. When all five exist,
 * the root must be a LinearLayout, and an instance holding no view fields is returned.
 */
package com.tellalor.digitStorageAndroid.databinding;

import app.backup.ViewLookup;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tellalor.digitStorageAndroid.R;

public final class ItemDeviceSimpleBinding {
  @NonNull
  public static ItemDeviceSimpleBinding inflate(@NonNull LayoutInflater inflater) {
    View rootView = inflater.inflate(R.layout.item_device_simple, null, false);
    // Look up each required child; the first one missing is reported.
    int id;
    missingId: {
      id = R.id.btnMore;
      ImageButton btnMore = (ImageButton) ViewLookup.findChildViewById(rootView, id);
      if (btnMore == null) {
        break missingId;
      }

      id = R.id.ivAutoLoginStatus;
      ImageView ivAutoLoginStatus = (ImageView) ViewLookup.findChildViewById(rootView, id);
      if (ivAutoLoginStatus == null) {
        break missingId;
      }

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

      id = R.id.tvDeviceStatus;
      TextView tvDeviceStatus = (TextView) ViewLookup.findChildViewById(rootView, id);
      if (tvDeviceStatus == null) {
        break missingId;
      }

      // The cast runs only after all five lookups succeed, so a missing child is always reported
      // before a wrong root type.
      LinearLayout root = (LinearLayout) rootView;

      return new ItemDeviceSimpleBinding();
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

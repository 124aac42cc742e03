/*
 * Inflates a permission item layout and exposes its LinearLayout root plus the icon, description,
 * name and status views as final fields. inflate looks up five children in a fixed order, storing
 * each ID before its lookup. A null result breaks to the code after the labeled block, which
 * throws a NullPointerException naming that ID. When all lookups succeed, the four views go to the
 * constructor together with the cast root.
 */
package com.tellalor.digitStorageAndroid.databinding;

import app.backup.ViewLookup;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.tellalor.digitStorageAndroid.R;

public final class ItemPermissionBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public final ImageView ivPermissionIcon;

  @NonNull
  public final TextView tvPermissionDescription;

  @NonNull
  public final TextView tvPermissionName;

  @NonNull
  public final TextView tvPermissionStatus;

  /**
   * Stores the references as given, with no checks. inflate is the path that guarantees each came
   * from a successful lookup.
   */
  public ItemPermissionBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivPermissionIcon,
      @NonNull TextView tvPermissionDescription, @NonNull TextView tvPermissionName,
      @NonNull TextView tvPermissionStatus) {
    this.rootView = rootView;
    this.ivPermissionIcon = ivPermissionIcon;
    this.tvPermissionDescription = tvPermissionDescription;
    this.tvPermissionName = tvPermissionName;
    this.tvPermissionStatus = tvPermissionStatus;
  }

  @NonNull
  public static ItemPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    // Always inflated with a null parent and attachToRoot false, so the root gets no layout
    // parameters from a container and the caller must add it to one.
    View rootView = inflater.inflate(R.layout.item_permission, null, false);
    // Look up each required child; the first one missing is reported.
    int id;
    missingId: {
      // The divider must exist for inflation to succeed, though the binding keeps no field for it.
      id = R.id.divider;
      View divider = ViewLookup.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.iv_permission_icon;
      ImageView ivPermissionIcon = (ImageView) ViewLookup.findChildViewById(rootView, id);
      if (ivPermissionIcon == null) {
        break missingId;
      }

      id = R.id.tv_permission_description;
      TextView tvPermissionDescription = (TextView) ViewLookup.findChildViewById(rootView, id);
      if (tvPermissionDescription == null) {
        break missingId;
      }

      id = R.id.tv_permission_name;
      TextView tvPermissionName = (TextView) ViewLookup.findChildViewById(rootView, id);
      if (tvPermissionName == null) {
        break missingId;
      }

      id = R.id.tv_permission_status;
      TextView tvPermissionStatus = (TextView) ViewLookup.findChildViewById(rootView, id);
      if (tvPermissionStatus == null) {
        break missingId;
      }

      return new ItemPermissionBinding((LinearLayout) rootView, ivPermissionIcon,
          tvPermissionDescription, tvPermissionName, tvPermissionStatus);
    }
    // For example, a missing status view leaves id as R.id.tv_permission_status, and the message
    // ends with its package:id/tv_permission_status name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

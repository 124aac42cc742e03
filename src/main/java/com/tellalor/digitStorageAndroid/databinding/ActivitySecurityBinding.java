/*
 * Binds the security screen layout and keeps its root plus three children as final fields. inflate
 * checks six child ids in turn and throws a NullPointerException naming the first one missing, so
 * the constructor runs only when all six exist.
 */
package com.tellalor.digitStorageAndroid.databinding;

import app.backup.ViewLookup;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.tellalor.digitStorageAndroid.R;

public final class ActivitySecurityBinding implements ViewBinding {
  /**
   * Root as inflated. inflate casts it to ConstraintLayout, so the layout's root element has to be
   * one.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public final LinearLayout adminRecovery;

  @NonNull
  public final TextView btnBack;

  @NonNull
  public final LinearLayout devicePassword;

  public ActivitySecurityBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout adminRecovery, @NonNull TextView btnBack,
      @NonNull LinearLayout devicePassword) {
    this.rootView = rootView;
    this.adminRecovery = adminRecovery;
    this.btnBack = btnBack;
    this.devicePassword = devicePassword;
  }

  @NonNull
  public static ActivitySecurityBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the caller adds the returned root to its screen.
    View rootView = inflater.inflate(R.layout.activity_security, null, false);
    int id;
    // A break out of this block skips the return and falls to the error path with id still set to
    // the failed lookup. For example, a missing device_password leaves id at R.id.device_password.
    missingId: {
      id = R.id.admin_recovery;
      LinearLayout adminRecovery = ViewLookup.findChildViewById(rootView, id);
      if (adminRecovery == null) {
        break missingId;
      }

      id = R.id.btn_back;
      TextView btnBack = ViewLookup.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.device_password;
      LinearLayout devicePassword = ViewLookup.findChildViewById(rootView, id);
      if (devicePassword == null) {
        break missingId;
      }

      // This id and the next two are required as well: removing any of them from the layout makes
      // inflate throw.
      id = R.id.ivSecurityIcon;
      ImageView ivSecurityIcon = ViewLookup.findChildViewById(rootView, id);
      if (ivSecurityIcon == null) {
        break missingId;
      }

      id = R.id.mainScrollView;
      NestedScrollView mainScrollView = ViewLookup.findChildViewById(rootView, id);
      if (mainScrollView == null) {
        break missingId;
      }

      id = R.id.tv_my_boxes;
      TextView tvMyBoxes = ViewLookup.findChildViewById(rootView, id);
      if (tvMyBoxes == null) {
        break missingId;
      }

      return new ActivitySecurityBinding((ConstraintLayout) rootView, adminRecovery, btnBack,
          devicePassword);
    }
    // Turns the failed id into its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

package com.tellalor.digitStorageAndroid.databinding;

import app.backup.ViewLookup;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.tellalor.digitStorageAndroid.R;

/**
 * Binding for activity_permission: the back button and the container the permission rows are
 * added to.
 */
public final class ActivityPermissionBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView btnBack;

  @NonNull
  public final LinearLayout permissionListContainer;

  public ActivityPermissionBinding(@NonNull LinearLayout rootView, @NonNull TextView btnBack,
      @NonNull LinearLayout permissionListContainer) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.permissionListContainer = permissionListContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated detached; the caller must set it as content.
    return bind(inflater.inflate(R.layout.activity_permission, null, false));
  }

  /** Looks up every required view under rootView; the first one missing is reported. */
  @NonNull
  public static ActivityPermissionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnBack;
      TextView btnBack = ViewLookup.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.permissionListContainer;
      LinearLayout permissionListContainer = ViewLookup.findChildViewById(rootView, id);
      if (permissionListContainer == null) {
        break missingId;
      }

      // Casting assumes the layout's top element is a LinearLayout.
      return new ActivityPermissionBinding((LinearLayout) rootView, btnBack,
          permissionListContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

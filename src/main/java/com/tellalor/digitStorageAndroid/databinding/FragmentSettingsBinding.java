/*
 * Inflates the settings screen layout, checks that its required children exist, and keeps the root
 * and six of those children as final fields. The one-argument inflate delegates to the
 * two-argument form. That form records each ID in id before looking it up. A null result breaks
 * out of the labeled block to code that throws a NullPointerException naming that ID. If every
 * lookup succeeds, all the views go to the constructor in one call.
 */
package com.tellalor.digitStorageAndroid.databinding;

import app.backup.ViewLookup;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.tellalor.digitStorageAndroid.R;

public final class FragmentSettingsBinding implements ViewBinding {
  /**
   * Root of the inflated layout. inflate casts it to ConstraintLayout, so a layout whose top
   * element is another type fails there with a ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public final LinearLayout itemAbout;

  @NonNull
  public final LinearLayout itemAutoLogin;

  @NonNull
  public final LinearLayout itemFaq;

  @NonNull
  public final LinearLayout itemPermissionManagement;

  @NonNull
  public final LinearLayout securityCenter;

  @NonNull
  public final TextView tvAutoLoginStatus;

  /**
   * Stores the references as given, with no checks. inflate is the path that guarantees each
   * argument came from a successful lookup.
   */
  public FragmentSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout itemAbout, @NonNull LinearLayout itemAutoLogin,
      @NonNull LinearLayout itemFaq, @NonNull LinearLayout itemPermissionManagement,
      @NonNull LinearLayout securityCenter, @NonNull TextView tvAutoLoginStatus) {
    this.rootView = rootView;
    this.itemAbout = itemAbout;
    this.itemAutoLogin = itemAutoLogin;
    this.itemFaq = itemFaq;
    this.itemPermissionManagement = itemPermissionManagement;
    this.securityCenter = securityCenter;
    this.tvAutoLoginStatus = tvAutoLoginStatus;
  }

  /**
   * Passes a null parent, so the view is inflated unattached and gets no layout parameters from
   * any container.
   */
  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null);
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // attachToRoot is false even when a parent is given. The parent only supplies layout
    // parameters, and the caller must add the returned root to a container itself.
    View rootView = inflater.inflate(R.layout.fragment_settings, parent, false);
    // Look up each required child; the first one missing is reported.
    int id;
    missingId: {
      id = R.id.item_about;
      LinearLayout itemAbout = (LinearLayout) ViewLookup.findChildViewById(rootView, id);
      if (itemAbout == null) {
        break missingId;
      }

      id = R.id.itemAutoLogin;
      LinearLayout itemAutoLogin = (LinearLayout) ViewLookup.findChildViewById(rootView, id);
      if (itemAutoLogin == null) {
        break missingId;
      }

      id = R.id.item_faq;
      LinearLayout itemFaq = (LinearLayout) ViewLookup.findChildViewById(rootView, id);
      if (itemFaq == null) {
        break missingId;
      }

      id = R.id.item_permission_management;
      LinearLayout itemPermissionManagement =
          (LinearLayout) ViewLookup.findChildViewById(rootView, id);
      if (itemPermissionManagement == null) {
        break missingId;
      }

      // The scroll view must be present for inflation to succeed, though no field keeps it.
      id = R.id.mainScrollView;
      NestedScrollView mainScrollView =
          (NestedScrollView) ViewLookup.findChildViewById(rootView, id);
      if (mainScrollView == null) {
        break missingId;
      }

      id = R.id.securityCenter;
      LinearLayout securityCenter = (LinearLayout) ViewLookup.findChildViewById(rootView, id);
      if (securityCenter == null) {
        break missingId;
      }

      id = R.id.tvAutoLoginStatus;
      TextView tvAutoLoginStatus = (TextView) ViewLookup.findChildViewById(rootView, id);
      if (tvAutoLoginStatus == null) {
        break missingId;
      }

      return new FragmentSettingsBinding((ConstraintLayout) rootView, itemAbout, itemAutoLogin,
          itemFaq, itemPermissionManagement, securityCenter, tvAutoLoginStatus);
    }
    // Reached only through a break, so id holds the ID that failed. For example, if itemFaq is
    // missing, the message ends with the resource name of item_faq in package:id/item_faq form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

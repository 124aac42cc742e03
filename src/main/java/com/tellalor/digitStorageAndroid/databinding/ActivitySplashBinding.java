/*
 * Binds the splash layout and exposes its continue button, agreement checkbox and two policy text
 * views. inflate verifies five child ids in sequence. On the first one missing it throws a
 * NullPointerException naming it; otherwise it builds the binding with the found views and the
 * root cast to LinearLayout.
 */
package com.tellalor.digitStorageAndroid.databinding;

import app.backup.ViewLookup;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.tellalor.digitStorageAndroid.R;

public final class ActivitySplashBinding implements ViewBinding {
  /**
   * Root as inflated. The cast in inflate requires the layout's root element to be a LinearLayout.
   */
  @NonNull
  public final LinearLayout rootView;

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public final Button btnContinue;

  @NonNull
  public final CheckBox cbAgree;

  @NonNull
  public final TextView tvPrivacyPolicy;

  @NonNull
  public final TextView tvUserAgreement;

  public ActivitySplashBinding(@NonNull LinearLayout rootView, @NonNull Button btnContinue,
      @NonNull CheckBox cbAgree, @NonNull TextView tvPrivacyPolicy,
      @NonNull TextView tvUserAgreement) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.cbAgree = cbAgree;
    this.tvPrivacyPolicy = tvPrivacyPolicy;
    this.tvUserAgreement = tvUserAgreement;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the caller places the returned root itself.
    View rootView = inflater.inflate(R.layout.activity_splash, null, false);
    int id;
    // Any break leaves id at the lookup that failed. For example, if btn_continue exists but
    // cb_agree does not, the message names cb_agree.
    missingId: {
      id = R.id.btn_continue;
      Button btnContinue = ViewLookup.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.cb_agree;
      CheckBox cbAgree = ViewLookup.findChildViewById(rootView, id);
      if (cbAgree == null) {
        break missingId;
      }

      // iv_logo is required too: inflate throws if the layout lacks it.
      id = R.id.iv_logo;
      ImageView ivLogo = ViewLookup.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.tv_privacy_policy;
      TextView tvPrivacyPolicy = ViewLookup.findChildViewById(rootView, id);
      if (tvPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.tv_user_agreement;
      TextView tvUserAgreement = ViewLookup.findChildViewById(rootView, id);
      if (tvUserAgreement == null) {
        break missingId;
      }

      // Reached only when all five lookups returned non-null.
      return new ActivitySplashBinding((LinearLayout) rootView, btnContinue, cbAgree,
          tvPrivacyPolicy, tvUserAgreement);
    }
    // The id is resolved to its resource name so the exception states which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

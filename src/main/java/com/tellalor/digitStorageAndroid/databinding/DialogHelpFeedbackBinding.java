/*
 * Inflates dialog_help_feedback and checks that its QR-code image and contact-info text view exist
 * and that the root is a LinearLayout, throwing at inflate time otherwise.
 */
package com.tellalor.digitStorageAndroid.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tellalor.digitStorageAndroid.R;

public final class DialogHelpFeedbackBinding {
  public static DialogHelpFeedbackBinding inflate(LayoutInflater inflater) {
    View rootView = inflater.inflate(R.layout.dialog_help_feedback, null, false);
    int id;
    missingId: {
      id = R.id.qr_code_wechat;
      // An ImageView is required under this ID; a different view class there raises
      // ClassCastException on assignment instead of reaching the null check.
      ImageView qrCodeWechat = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeWechat == null) {
        break missingId;
      }

      id = R.id.tv_contact_info;
      TextView tvContactInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvContactInfo == null) {
        break missingId;
      }

      // The root view must be a LinearLayout.
      LinearLayout root = (LinearLayout) rootView;
      return new DialogHelpFeedbackBinding();
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

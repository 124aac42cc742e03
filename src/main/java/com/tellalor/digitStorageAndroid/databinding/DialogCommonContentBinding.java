/*
 * Builds a typed holder for the dialog_common_content layout, keeping its title, content, hint,
 * icon and divider views as final fields. inflate checks the five children in order and builds the
 * binding only when all are present. Otherwise it throws, naming the first absent ID.
 */
package com.tellalor.digitStorageAndroid.databinding;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tellalor.digitStorageAndroid.R;

public final class DialogCommonContentBinding implements ViewBinding {
  public final LinearLayout rootView;

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Typed as plain View, so any view class under divider_line is accepted without a cast failure.
   */
  public final View dividerLine;

  public final ImageView ivDialogIcon;

  public final TextView tvDialogContent;

  public final TextView tvDialogHint;

  public final TextView tvDialogTitle;

  public DialogCommonContentBinding(LinearLayout rootView, View dividerLine,
      ImageView ivDialogIcon, TextView tvDialogContent,
      TextView tvDialogHint, TextView tvDialogTitle) {
    this.rootView = rootView;
    this.dividerLine = dividerLine;
    this.ivDialogIcon = ivDialogIcon;
    this.tvDialogContent = tvDialogContent;
    this.tvDialogHint = tvDialogHint;
    this.tvDialogTitle = tvDialogTitle;
  }

  public static DialogCommonContentBinding inflate(LayoutInflater inflater) {
    View rootView = inflater.inflate(R.layout.dialog_common_content, null, false);
    int id;
    // Lookups run in alphabetical ID order, and that order decides which ID is reported when
    // several are missing. With both tv_dialog_hint and tv_dialog_title absent, only
    // tv_dialog_hint appears in the message.
    missingId: {
      id = R.id.divider_line;
      View dividerLine = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine == null) {
        break missingId;
      }

      id = R.id.iv_dialog_icon;
      ImageView ivDialogIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivDialogIcon == null) {
        break missingId;
      }

      id = R.id.tv_dialog_content;
      TextView tvDialogContent = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogContent == null) {
        break missingId;
      }

      id = R.id.tv_dialog_hint;
      TextView tvDialogHint = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogHint == null) {
        break missingId;
      }

      id = R.id.tv_dialog_title;
      TextView tvDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTitle == null) {
        break missingId;
      }

      // Reached only when all five lookups returned non-null; the cast requires the layout's root
      // element to be a LinearLayout.
      return new DialogCommonContentBinding((LinearLayout) rootView, dividerLine, ivDialogIcon,
          tvDialogContent, tvDialogHint, tvDialogTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Inflates dialog_file_info and keeps its close icon and its name, size, type and created-time
 * text views as final fields. inflate looks up six children in order and throws for the first
 * missing one. Only after every lookup succeeds does it construct the binding.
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

public final class DialogFileInfoBinding implements ViewBinding {
  public final LinearLayout rootView;

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * An ImageView, not a Button; the binding attaches no listener, so any click handling is added
   * by the caller.
   */
  public final ImageView btnClose;

  public final TextView tvCreated;

  public final TextView tvFileName;

  public final TextView tvFileSize;

  public final TextView tvFileType;

  public DialogFileInfoBinding(LinearLayout rootView, ImageView btnClose,
      TextView tvCreated, TextView tvFileName, TextView tvFileSize,
      TextView tvFileType) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.tvCreated = tvCreated;
    this.tvFileName = tvFileName;
    this.tvFileSize = tvFileSize;
    this.tvFileType = tvFileType;
  }

  public static DialogFileInfoBinding inflate(LayoutInflater inflater) {
    View rootView = inflater.inflate(R.layout.dialog_file_info, null, false);
    int id;
    missingId: {
      // IDs here are camelCase as declared in R.id. They are checked in the order btnClose,
      // tvCreated, tvFileName, tvFileSize, tvFileType, then tvModified.
      id = R.id.btnClose;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.tvCreated;
      TextView tvCreated = ViewBindings.findChildViewById(rootView, id);
      if (tvCreated == null) {
        break missingId;
      }

      id = R.id.tvFileName;
      TextView tvFileName = ViewBindings.findChildViewById(rootView, id);
      if (tvFileName == null) {
        break missingId;
      }

      id = R.id.tvFileSize;
      TextView tvFileSize = ViewBindings.findChildViewById(rootView, id);
      if (tvFileSize == null) {
        break missingId;
      }

      id = R.id.tvFileType;
      TextView tvFileType = ViewBindings.findChildViewById(rootView, id);
      if (tvFileType == null) {
        break missingId;
      }

      id = R.id.tvModified;
      TextView tvModified = ViewBindings.findChildViewById(rootView, id);
      if (tvModified == null) {
        break missingId;
      }

      // Requires a LinearLayout root element. The constructor stores each reference as given, with
      // no null checks of its own.
      return new DialogFileInfoBinding((LinearLayout) rootView, btnClose, tvCreated, tvFileName,
          tvFileSize, tvFileType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Inflates the simple file item layout unattached and checks for the file icon, file info text and
 * file name text. It throws a NullPointerException naming the first missing ID, and otherwise
 * returns an instance holding no view references.
 */
package com.tellalor.digitStorageAndroid.databinding;

import app.backup.ViewLookup;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tellalor.digitStorageAndroid.R;

public final class ItemFileSimpleBinding {
  @NonNull
  public static ItemFileSimpleBinding inflate(@NonNull LayoutInflater inflater) {
    View rootView = inflater.inflate(R.layout.item_file_simple, null, false);
    // Look up each required child; the first one missing is reported.
    int id;
    missingId: {
      id = R.id.ivFileIcon;
      ImageView ivFileIcon = (ImageView) ViewLookup.findChildViewById(rootView, id);
      if (ivFileIcon == null) {
        break missingId;
      }

      id = R.id.tvFileInfo;
      TextView tvFileInfo = (TextView) ViewLookup.findChildViewById(rootView, id);
      if (tvFileInfo == null) {
        break missingId;
      }

      id = R.id.tvFileName;
      TextView tvFileName = (TextView) ViewLookup.findChildViewById(rootView, id);
      if (tvFileName == null) {
        break missingId;
      }

      // The cast comes only after all three lookups, so absent children are reported before a root
      // that is not a LinearLayout raises ClassCastException.
      LinearLayout root = (LinearLayout) rootView;

      return new ItemFileSimpleBinding();
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

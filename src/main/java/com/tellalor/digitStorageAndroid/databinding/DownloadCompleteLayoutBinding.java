/*
 * Inflates download_complete_layout with no parent and checks, in a fixed order, that the close
 * button, the success image and two file text views are present. It stops at the first lookup that
 * returns null. Only when all four are found and the root passes the LinearLayout cast does it
 * return an instance, and that instance keeps none of the views it found.
 */
package com.tellalor.digitStorageAndroid.databinding;

import app.backup.ViewLookup;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tellalor.digitStorageAndroid.R;

public final class DownloadCompleteLayoutBinding {
  @NonNull
  public static DownloadCompleteLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    View root = inflater.inflate(R.layout.download_complete_layout, null, false);
    int id;
    missingId: {
      id = R.id.btnClose;
      Button btnClose = (Button) ViewLookup.findChildViewById(root, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.ivSuccess;
      ImageView ivSuccess = (ImageView) ViewLookup.findChildViewById(root, id);
      if (ivSuccess == null) {
        break missingId;
      }

      id = R.id.tvFileName;
      TextView tvFileName = (TextView) ViewLookup.findChildViewById(root, id);
      if (tvFileName == null) {
        break missingId;
      }

      id = R.id.tvFileSize;
      TextView tvFileSize = (TextView) ViewLookup.findChildViewById(root, id);
      if (tvFileSize == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout.
      LinearLayout rootLayout = (LinearLayout) root;
      return new DownloadCompleteLayoutBinding();
    }
    // id still names the lookup that failed, so a layout that lacks only tvFileSize gives a
    // message ending in ":id/tvFileSize".
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

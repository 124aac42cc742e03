/*
 * Inflates download_error_layout with no parent and checks in turn for the close and retry
 * buttons, the error image and the message text, leaving at the first lookup that returns null.
 * When all four exist and the root passes the LinearLayout cast, it returns a new instance that
 * stores none of the views. A missing view ends in a NullPointerException that names it.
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

public final class DownloadErrorLayoutBinding {
  @NonNull
  public static DownloadErrorLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    View root = inflater.inflate(R.layout.download_error_layout, null, false);
    int id;
    missingId: {
      id = R.id.btnErrorClose;
      Button btnErrorClose = (Button) ViewLookup.findChildViewById(root, id);
      if (btnErrorClose == null) {
        break missingId;
      }

      id = R.id.btnRetry;
      Button btnRetry = (Button) ViewLookup.findChildViewById(root, id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.ivError;
      ImageView ivError = (ImageView) ViewLookup.findChildViewById(root, id);
      if (ivError == null) {
        break missingId;
      }

      id = R.id.tvErrorMessage;
      TextView tvErrorMessage = (TextView) ViewLookup.findChildViewById(root, id);
      if (tvErrorMessage == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout.
      LinearLayout rootLayout = (LinearLayout) root;
      return new DownloadErrorLayoutBinding();
    }
    // If btnErrorClose is found but btnRetry is not, id is R.id.btnRetry here, and ivError and
    // tvErrorMessage are never looked up.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

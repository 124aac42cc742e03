/*
 * Inflates download_progress_layout with no parent and runs eleven presence checks, one per
 * required child, in the order written. They cover the cancel button, a LinearLayout, two
 * ProgressBars, a FrameLayout and six TextViews. A lookup that returns null breaks out of the
 * labeled block, so the code after it builds the NullPointerException from whichever id was set
 * last. If every check passes and the root is a LinearLayout, the method returns a fresh instance
 * that holds no references to the views it located.
 */
package com.tellalor.digitStorageAndroid.databinding;

import app.backup.ViewLookup;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tellalor.digitStorageAndroid.R;

public final class DownloadProgressLayoutBinding {
  @NonNull
  public static DownloadProgressLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    View root = inflater.inflate(R.layout.download_progress_layout, null, false);
    int id;
    missingId: {
      id = R.id.btnCancel;
      Button btnCancel = (Button) ViewLookup.findChildViewById(root, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.detailsLayout;
      LinearLayout detailsLayout = (LinearLayout) ViewLookup.findChildViewById(root, id);
      if (detailsLayout == null) {
        break missingId;
      }

      id = R.id.progressBackground;
      // progressBackground and progressBar must both be ProgressBar instances. A view of another
      // class under either id fails here with ClassCastException rather than reaching the
      // missing-id message.
      ProgressBar progressBackground = (ProgressBar) ViewLookup.findChildViewById(root, id);
      if (progressBackground == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) ViewLookup.findChildViewById(root, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progressLayout;
      FrameLayout progressLayout = (FrameLayout) ViewLookup.findChildViewById(root, id);
      if (progressLayout == null) {
        break missingId;
      }

      id = R.id.tvProgressPercent;
      TextView tvProgressPercent = (TextView) ViewLookup.findChildViewById(root, id);
      if (tvProgressPercent == null) {
        break missingId;
      }

      id = R.id.tvProgressSize;
      TextView tvProgressSize = (TextView) ViewLookup.findChildViewById(root, id);
      if (tvProgressSize == null) {
        break missingId;
      }

      id = R.id.tvSpeed;
      TextView tvSpeed = (TextView) ViewLookup.findChildViewById(root, id);
      if (tvSpeed == null) {
        break missingId;
      }

      id = R.id.tvStreamingCenter;
      TextView tvStreamingCenter = (TextView) ViewLookup.findChildViewById(root, id);
      if (tvStreamingCenter == null) {
        break missingId;
      }

      id = R.id.tvStreamingHint;
      TextView tvStreamingHint = (TextView) ViewLookup.findChildViewById(root, id);
      if (tvStreamingHint == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) ViewLookup.findChildViewById(root, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout.
      LinearLayout rootLayout = (LinearLayout) root;
      return new DownloadProgressLayoutBinding();
    }
    // This line is reached only through a break, and id is assigned before each lookup, so it
    // always names the failed view here.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Inflates the download grid item layout unattached and checks nine children in alphabetical order
 * of ID name, from the selection check box to the file name text. Each lookup first records its
 * ID, so a null result breaks out with id naming that child. The code after the block reports that
 * ID in a NullPointerException. Only when all nine exist is the root cast to LinearLayout and an
 * instance with no view fields returned.
 */
package com.tellalor.digitStorageAndroid.databinding;

import app.backup.ViewLookup;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tellalor.digitStorageAndroid.R;

public final class ItemDownloadGridBinding {
  @NonNull
  public static ItemDownloadGridBinding inflate(@NonNull LayoutInflater inflater) {
    View rootView = inflater.inflate(R.layout.item_download_grid, null, false);
    // Look up each required child; the first one missing is reported.
    int id;
    missingId: {
      id = R.id.checkSelection;
      CheckBox checkSelection = (CheckBox) ViewLookup.findChildViewById(rootView, id);
      if (checkSelection == null) {
        break missingId;
      }

      id = R.id.iconContainer;
      FrameLayout iconContainer = (FrameLayout) ViewLookup.findChildViewById(rootView, id);
      if (iconContainer == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView ivIcon = (ImageView) ViewLookup.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.ivPlayIcon;
      ImageView ivPlayIcon = (ImageView) ViewLookup.findChildViewById(rootView, id);
      if (ivPlayIcon == null) {
        break missingId;
      }

      id = R.id.ivThumbnail;
      ImageView ivThumbnail = (ImageView) ViewLookup.findChildViewById(rootView, id);
      if (ivThumbnail == null) {
        break missingId;
      }

      id = R.id.ivTypeIcon;
      ImageView ivTypeIcon = (ImageView) ViewLookup.findChildViewById(rootView, id);
      if (ivTypeIcon == null) {
        break missingId;
      }

      // The overlay is fetched as a plain View with no cast, so any view type with this ID passes.
      // The other lookups cast and would throw ClassCastException on a type mismatch.
      id = R.id.selectionOverlay;
      View selectionOverlay = ViewLookup.findChildViewById(rootView, id);
      if (selectionOverlay == null) {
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

      LinearLayout root = (LinearLayout) rootView;

      return new ItemDownloadGridBinding();
    }
    // For example, if ivThumbnail is missing, id is R.id.ivThumbnail and the message ends with its
    // package:id/ivThumbnail name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

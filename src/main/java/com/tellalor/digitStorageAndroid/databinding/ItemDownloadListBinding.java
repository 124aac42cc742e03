/*
 * Inflates the download list item layout unattached and checks seven children in alphabetical
 * order of ID name: menu button, selection check box, divider, folder arrow, icon, file info and
 * file name. A null lookup breaks out with id naming that child, which is reported through a
 * NullPointerException. When all exist, the root must be a LinearLayout, and an instance without
 * view fields is returned.
 */
package com.tellalor.digitStorageAndroid.databinding;

import app.backup.ViewLookup;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tellalor.digitStorageAndroid.R;

public final class ItemDownloadListBinding {
  @NonNull
  public static ItemDownloadListBinding inflate(@NonNull LayoutInflater inflater) {
    View rootView = inflater.inflate(R.layout.item_download_list, null, false);
    // Look up each required child; the first one missing is reported.
    int id;
    missingId: {
      // The menu button is looked up as an ImageView, so the layout element with this ID must be
      // an ImageView or a subclass of it.
      id = R.id.btnMenu;
      ImageView btnMenu = (ImageView) ViewLookup.findChildViewById(rootView, id);
      if (btnMenu == null) {
        break missingId;
      }

      id = R.id.checkSelection;
      CheckBox checkSelection = (CheckBox) ViewLookup.findChildViewById(rootView, id);
      if (checkSelection == null) {
        break missingId;
      }

      // The divider needs no cast and is accepted as any View type.
      id = R.id.divider;
      View divider = ViewLookup.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.ivFolderArrow;
      ImageView ivFolderArrow = (ImageView) ViewLookup.findChildViewById(rootView, id);
      if (ivFolderArrow == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView ivIcon = (ImageView) ViewLookup.findChildViewById(rootView, id);
      if (ivIcon == null) {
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

      return new ItemDownloadListBinding();
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

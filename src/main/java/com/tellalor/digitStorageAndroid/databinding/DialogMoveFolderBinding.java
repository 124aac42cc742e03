/*
 * Inflates dialog_move_folder and exposes its folder list, current-path label, parent-folder icon,
 * create-folder text view, and move and cancel buttons as final fields. inflate looks these up in
 * order together with a title text view and throws for the first one missing. Otherwise it builds
 * the binding around a LinearLayout root.
 */
package com.tellalor.digitStorageAndroid.databinding;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.tellalor.digitStorageAndroid.R;

public final class DialogMoveFolderBinding implements ViewBinding {
  public final LinearLayout rootView;

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public final Button btnCancel;

  /**
   * A TextView field, so the layout may place a plain TextView or a Button, which extends
   * TextView, under btnCreateFolder.
   */
  public final TextView btnCreateFolder;

  public final Button btnMove;

  public final ImageView btnParent;

  /**
   * The binding sets no adapter, so the list shows nothing until the caller supplies one.
   */
  public final ListView listFolders;

  public final TextView tvCurrentPath;

  public DialogMoveFolderBinding(LinearLayout rootView, Button btnCancel,
      TextView btnCreateFolder, Button btnMove, ImageView btnParent,
      ListView listFolders, TextView tvCurrentPath) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnCreateFolder = btnCreateFolder;
    this.btnMove = btnMove;
    this.btnParent = btnParent;
    this.listFolders = listFolders;
    this.tvCurrentPath = tvCurrentPath;
  }

  public static DialogMoveFolderBinding inflate(LayoutInflater inflater) {
    View rootView = inflater.inflate(R.layout.dialog_move_folder, null, false);
    int id;
    // Lookups follow alphabetical ID order, with btnCancel first and tvTitle last. If btnMove and
    // listFolders were both missing, the third lookup breaks out and the message names btnMove.
    missingId: {
      id = R.id.btnCancel;
      // Must be a Button or subclass, because the assignment casts the generic result.
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnCreateFolder;
      TextView btnCreateFolder = ViewBindings.findChildViewById(rootView, id);
      if (btnCreateFolder == null) {
        break missingId;
      }

      id = R.id.btnMove;
      Button btnMove = ViewBindings.findChildViewById(rootView, id);
      if (btnMove == null) {
        break missingId;
      }

      id = R.id.btnParent;
      ImageView btnParent = ViewBindings.findChildViewById(rootView, id);
      if (btnParent == null) {
        break missingId;
      }

      id = R.id.listFolders;
      ListView listFolders = ViewBindings.findChildViewById(rootView, id);
      if (listFolders == null) {
        break missingId;
      }

      id = R.id.tvCurrentPath;
      TextView tvCurrentPath = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentPath == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogMoveFolderBinding((LinearLayout) rootView, btnCancel, btnCreateFolder,
          btnMove, btnParent, listFolders, tvCurrentPath);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

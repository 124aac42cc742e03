/*
 * Inflates dialog_create_folder and exposes its single folder-name EditText, throwing at inflate
 * time if the layout lacks that view.
 */
package com.tellalor.digitStorageAndroid.databinding;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.tellalor.digitStorageAndroid.R;

public final class DialogCreateFolderBinding implements ViewBinding {
  public final LinearLayout rootView;

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public final EditText etFolderName;

  public DialogCreateFolderBinding(LinearLayout rootView,
      EditText etFolderName) {
    this.rootView = rootView;
    this.etFolderName = etFolderName;
  }

  public static DialogCreateFolderBinding inflate(LayoutInflater inflater) {
    View rootView = inflater.inflate(R.layout.dialog_create_folder, null, false);
    // With one required child there is no labeled block. The null check throws directly, and the
    // message holds the resource name of etFolderName, such as <package>:id/etFolderName.
    EditText etFolderName = ViewBindings.findChildViewById(rootView, R.id.etFolderName);
    if (etFolderName == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(R.id.etFolderName)));
    }

    return new DialogCreateFolderBinding((LinearLayout) rootView, etFolderName);
  }
}

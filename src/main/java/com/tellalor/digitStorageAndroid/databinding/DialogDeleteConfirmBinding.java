/*
 * Inflates dialog_delete_confirm and checks that its hint and message text views exist and that
 * the root element is a LinearLayout, failing at inflate time otherwise.
 */
package com.tellalor.digitStorageAndroid.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tellalor.digitStorageAndroid.R;

public final class DialogDeleteConfirmBinding {
  public static DialogDeleteConfirmBinding inflate(LayoutInflater inflater) {
    View rootView = inflater.inflate(R.layout.dialog_delete_confirm, null, false);
    int id;
    // If tv_delete_hint is missing, the block is left at once and id still holds its ID. The
    // exception therefore names that view even when tv_delete_message is absent too.
    missingId: {
      id = R.id.tv_delete_hint;
      TextView tvDeleteHint = ViewBindings.findChildViewById(rootView, id);
      if (tvDeleteHint == null) {
        break missingId;
      }

      id = R.id.tv_delete_message;
      TextView tvDeleteMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvDeleteMessage == null) {
        break missingId;
      }

      // The root view must be a LinearLayout.
      LinearLayout root = (LinearLayout) rootView;
      return new DialogDeleteConfirmBinding();
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

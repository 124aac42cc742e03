/*
 * Inflates dialog_loading and checks that the tv_loading_message text view exists and that the
 * root is a LinearLayout, throwing at inflate time otherwise.
 */
package com.tellalor.digitStorageAndroid.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tellalor.digitStorageAndroid.R;

public final class DialogLoadingBinding {
  public static DialogLoadingBinding inflate(LayoutInflater inflater) {
    View rootView = inflater.inflate(R.layout.dialog_loading, null, false);
    int id;
    missingId: {
      id = R.id.tv_loading_message;
      TextView tvLoadingMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvLoadingMessage == null) {
        break missingId;
      }

      // The root view must be a LinearLayout.
      LinearLayout root = (LinearLayout) rootView;
      return new DialogLoadingBinding();
    }
    // Runs only when the lookup above failed. getResourceName yields the full package:type/entry
    // name, such as <package>:id/tv_loading_message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Inflates dialog_features and checks that it holds the tv_features_message text view and a
 * LinearLayout root, throwing at inflate time if either condition fails.
 */
package com.tellalor.digitStorageAndroid.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tellalor.digitStorageAndroid.R;

public final class DialogFeaturesBinding {
  public static DialogFeaturesBinding inflate(LayoutInflater inflater) {
    // Inflated without a parent, so no layout parameters from a container are applied to the root.
    View rootView = inflater.inflate(R.layout.dialog_features, null, false);
    int id;
    missingId: {
      id = R.id.tv_features_message;
      TextView tvFeaturesMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvFeaturesMessage == null) {
        break missingId;
      }

      // The root view must be a LinearLayout.
      LinearLayout root = (LinearLayout) rootView;
      // Reached only after the single lookup succeeds and the root cast passes.
      return new DialogFeaturesBinding();
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

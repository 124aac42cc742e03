package com.tellalor.digitStorageAndroid.databinding;

import app.backup.ViewLookup;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.tellalor.digitStorageAndroid.R;

/**
 * Binding for fragment_home; it only checks that webViewContainer exists and keeps no reference to
 * it.
 */
public final class FragmentHomeBinding {
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated with no parent and not attached, so the tree gets no parent layout params.
    View root = inflater.inflate(R.layout.fragment_home, null, false);
    int id;
    missingId: {
      id = R.id.webViewContainer;
      FrameLayout webViewContainer = (FrameLayout) ViewLookup.findChildViewById(root, id);
      if (webViewContainer == null) {
        break missingId;
      }

      // The layout root must be a ConstraintLayout.
      ConstraintLayout rootLayout = (ConstraintLayout) root;
      // The binding is empty; the container must be found again elsewhere to be used.
      return new FragmentHomeBinding();
    }
    // Reached only when webViewContainer is missing from the layout.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

package com.tellalor.digitStorageAndroid.databinding;

import app.backup.ViewLookup;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.tellalor.digitStorageAndroid.R;

/**
 * Binding for fragment_home; it checks that webViewContainer exists and keeps a reference to it and
 * to the root view.
 */
public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout webViewContainer;

  private FragmentHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout webViewContainer) {
    this.rootView = rootView;
    this.webViewContainer = webViewContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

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
      // The binding holds the root and the container for the fragment to use.
      return new FragmentHomeBinding(rootLayout, webViewContainer);
    }
    // Reached only when webViewContainer is missing from the layout.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

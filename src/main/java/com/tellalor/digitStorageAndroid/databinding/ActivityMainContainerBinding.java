package com.tellalor.digitStorageAndroid.databinding;

import app.backup.ViewLookup;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.tellalor.digitStorageAndroid.R;

/**
 * Binding for activity_main_container: the fragment container above the bottom tabs, whose
 * included binding callers read as bottomNavigationRoot or bottomNav (one object).
 */
public final class ActivityMainContainerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /** The same binding as bottomNavigationRoot. */
  @NonNull
  public final IncludeBottomNavigationBinding bottomNav;

  @NonNull
  public final IncludeBottomNavigationBinding bottomNavigationRoot;

  @NonNull
  public final FrameLayout fragmentContainer;

  public ActivityMainContainerBinding(@NonNull LinearLayout rootView,
      @NonNull IncludeBottomNavigationBinding bottomNavigationRoot,
      @NonNull FrameLayout fragmentContainer) {
    this.rootView = rootView;
    this.bottomNavigationRoot = bottomNavigationRoot;
    this.fragmentContainer = fragmentContainer;
    this.bottomNav = bottomNavigationRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainContainerBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated detached; the caller must set it as content.
    return bind(inflater.inflate(R.layout.activity_main_container, null, false));
  }

  /** Looks up every required view under rootView; the first one missing is reported. */
  @NonNull
  public static ActivityMainContainerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bottomNavigationRoot;
      View bottomNavigationRootView = ViewLookup.findChildViewById(rootView, id);
      if (bottomNavigationRootView == null) {
        break missingId;
      }
      // The included layout's root carries the <include> id.
      IncludeBottomNavigationBinding bottomNavigationRoot =
          IncludeBottomNavigationBinding.bind(bottomNavigationRootView);

      id = R.id.fragmentContainer;
      FrameLayout fragmentContainer = ViewLookup.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      // Casting assumes the layout's top element is a LinearLayout.
      return new ActivityMainContainerBinding((LinearLayout) rootView, bottomNavigationRoot,
          fragmentContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

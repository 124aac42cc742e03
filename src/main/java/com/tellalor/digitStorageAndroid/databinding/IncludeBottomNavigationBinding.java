package com.tellalor.digitStorageAndroid.databinding;

import app.backup.ViewLookup;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.tellalor.digitStorageAndroid.R;

/**
 * Binding for include_bottom_navigation, the main page's four tabs (each a LinearLayout holding its
 * icon and label); setSelected on a tab also selects its icon and label.
 */
public final class IncludeBottomNavigationBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivDownload;

  @NonNull
  public final ImageView ivHome;

  @NonNull
  public final ImageView ivMyMenu;

  @NonNull
  public final ImageView ivSettings;

  @NonNull
  public final LinearLayout tabFiles;

  @NonNull
  public final LinearLayout tabHome;

  @NonNull
  public final LinearLayout tabMyMenu;

  @NonNull
  public final LinearLayout tabSettings;

  @NonNull
  public final TextView tvDownload;

  @NonNull
  public final TextView tvHome;

  @NonNull
  public final TextView tvMyMenu;

  @NonNull
  public final TextView tvSettings;

  public IncludeBottomNavigationBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivDownload, @NonNull ImageView ivHome, @NonNull ImageView ivMyMenu,
      @NonNull ImageView ivSettings, @NonNull LinearLayout tabFiles, @NonNull LinearLayout tabHome,
      @NonNull LinearLayout tabMyMenu, @NonNull LinearLayout tabSettings,
      @NonNull TextView tvDownload, @NonNull TextView tvHome, @NonNull TextView tvMyMenu,
      @NonNull TextView tvSettings) {
    this.rootView = rootView;
    this.ivDownload = ivDownload;
    this.ivHome = ivHome;
    this.ivMyMenu = ivMyMenu;
    this.ivSettings = ivSettings;
    this.tabFiles = tabFiles;
    this.tabHome = tabHome;
    this.tabMyMenu = tabMyMenu;
    this.tabSettings = tabSettings;
    this.tvDownload = tvDownload;
    this.tvHome = tvHome;
    this.tvMyMenu = tvMyMenu;
    this.tvSettings = tvSettings;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeBottomNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated detached; the caller must set it as content.
    return bind(inflater.inflate(R.layout.include_bottom_navigation, null, false));
  }

  /** Looks up every required view under rootView; the first one missing is reported. */
  @NonNull
  public static IncludeBottomNavigationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivDownload;
      ImageView ivDownload = ViewLookup.findChildViewById(rootView, id);
      if (ivDownload == null) {
        break missingId;
      }

      id = R.id.ivHome;
      ImageView ivHome = ViewLookup.findChildViewById(rootView, id);
      if (ivHome == null) {
        break missingId;
      }

      id = R.id.ivMyMenu;
      ImageView ivMyMenu = ViewLookup.findChildViewById(rootView, id);
      if (ivMyMenu == null) {
        break missingId;
      }

      id = R.id.ivSettings;
      ImageView ivSettings = ViewLookup.findChildViewById(rootView, id);
      if (ivSettings == null) {
        break missingId;
      }

      id = R.id.tabFiles;
      LinearLayout tabFiles = ViewLookup.findChildViewById(rootView, id);
      if (tabFiles == null) {
        break missingId;
      }

      id = R.id.tabHome;
      LinearLayout tabHome = ViewLookup.findChildViewById(rootView, id);
      if (tabHome == null) {
        break missingId;
      }

      id = R.id.tabMyMenu;
      LinearLayout tabMyMenu = ViewLookup.findChildViewById(rootView, id);
      if (tabMyMenu == null) {
        break missingId;
      }

      id = R.id.tabSettings;
      LinearLayout tabSettings = ViewLookup.findChildViewById(rootView, id);
      if (tabSettings == null) {
        break missingId;
      }

      id = R.id.tvDownload;
      TextView tvDownload = ViewLookup.findChildViewById(rootView, id);
      if (tvDownload == null) {
        break missingId;
      }

      id = R.id.tvHome;
      TextView tvHome = ViewLookup.findChildViewById(rootView, id);
      if (tvHome == null) {
        break missingId;
      }

      id = R.id.tvMyMenu;
      TextView tvMyMenu = ViewLookup.findChildViewById(rootView, id);
      if (tvMyMenu == null) {
        break missingId;
      }

      id = R.id.tvSettings;
      TextView tvSettings = ViewLookup.findChildViewById(rootView, id);
      if (tvSettings == null) {
        break missingId;
      }

      // Casting assumes the layout's top element is a LinearLayout.
      return new IncludeBottomNavigationBinding((LinearLayout) rootView, ivDownload, ivHome,
          ivMyMenu, ivSettings, tabFiles, tabHome, tabMyMenu, tabSettings, tvDownload, tvHome,
          tvMyMenu, tvSettings);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

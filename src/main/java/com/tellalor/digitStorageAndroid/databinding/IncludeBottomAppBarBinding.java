/*
 * Inflates the bottom app bar layout unattached and requires its root to be a BottomAppBar. It
 * confirms the open-with and share buttons exist before returning an instance that keeps no view
 * references.
 */
package com.tellalor.digitStorageAndroid.databinding;

import app.backup.ViewLookup;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;

import com.google.android.material.bottomappbar.BottomAppBar;
import com.tellalor.digitStorageAndroid.R;

public final class IncludeBottomAppBarBinding {
  @NonNull
  public static IncludeBottomAppBarBinding inflate(@NonNull LayoutInflater inflater) {
    View rootView = inflater.inflate(R.layout.include_bottom_app_bar, null, false);
    // Look up each required child; the first one missing is reported.
    int id;
    missingId: {
      // The root cast runs before any lookup, so a wrong root type surfaces as ClassCastException
      // even if both buttons are missing.
      BottomAppBar root = (BottomAppBar) rootView;

      id = R.id.openWithButton;
      Button openWithButton = (Button) ViewLookup.findChildViewById(rootView, id);
      if (openWithButton == null) {
        break missingId;
      }

      id = R.id.shareButton;
      Button shareButton = (Button) ViewLookup.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      return new IncludeBottomAppBarBinding();
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

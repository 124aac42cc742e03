/*
 * Inflates the loading view layout unattached and requires a FrameLayout root and a loadingMessage
 * text view. It returns an instance with no view fields; a missing message view yields a
 * NullPointerException naming its ID.
 */
package com.tellalor.digitStorageAndroid.databinding;

import app.backup.ViewLookup;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tellalor.digitStorageAndroid.R;

public final class IncludeLoadingViewBinding {
  @NonNull
  public static IncludeLoadingViewBinding inflate(@NonNull LayoutInflater inflater) {
    View rootView = inflater.inflate(R.layout.include_loading_view, null, false);
    // Look up each required child; the first one missing is reported.
    int id;
    missingId: {
      // The cast precedes the lookup, so a non-FrameLayout root fails with ClassCastException
      // before the message check.
      FrameLayout root = (FrameLayout) rootView;

      id = R.id.loadingMessage;
      TextView loadingMessage = (TextView) ViewLookup.findChildViewById(rootView, id);
      if (loadingMessage == null) {
        break missingId;
      }

      return new IncludeLoadingViewBinding();
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

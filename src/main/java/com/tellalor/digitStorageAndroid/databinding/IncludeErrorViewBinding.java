/*
 * Inflates the error view layout unattached, requires a FrameLayout root, and checks for the
 * message, title and retry button in that order. A missing one leaves id set to its own ID, and
 * the code after the block turns that into a NullPointerException naming it. Otherwise an instance
 * with no view fields is returned.
 */
package com.tellalor.digitStorageAndroid.databinding;

import app.backup.ViewLookup;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tellalor.digitStorageAndroid.R;

public final class IncludeErrorViewBinding {
  @NonNull
  public static IncludeErrorViewBinding inflate(@NonNull LayoutInflater inflater) {
    View rootView = inflater.inflate(R.layout.include_error_view, null, false);
    // Look up each required child; the first one missing is reported.
    int id;
    missingId: {
      FrameLayout root = (FrameLayout) rootView;

      id = R.id.errorMessage;
      TextView errorMessage = (TextView) ViewLookup.findChildViewById(rootView, id);
      if (errorMessage == null) {
        break missingId;
      }

      id = R.id.errorTitle;
      TextView errorTitle = (TextView) ViewLookup.findChildViewById(rootView, id);
      if (errorTitle == null) {
        break missingId;
      }

      id = R.id.retryButton;
      Button retryButton = (Button) ViewLookup.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      return new IncludeErrorViewBinding();
    }
    // getResourceName gives the full package:id/entry name, for example package:id/retryButton
    // when only the button is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

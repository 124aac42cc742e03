/*
 * Inflates the unknown-preview layout and confirms that nine required child views exist. If one is
 * absent, inflate throws a NullPointerException naming the first missing id. The returned object
 * has no fields and does not implement ViewBinding, so it gives callers no handle on the inflated
 * views. A successful return only tells them that every required id was found.
 */
package com.tellalor.digitStorageAndroid.databinding;

import app.backup.ViewLookup;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.tellalor.digitStorageAndroid.R;

public final class ActivityUnknownPreviewBinding {
  /**
   * Takes and stores nothing; all of the checking happens in inflate.
   */
  public ActivityUnknownPreviewBinding() {
  }

  /**
   * Inflates the view hierarchy without requiring parent ViewGroup.
   */
  @NonNull
  public static ActivityUnknownPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the inflated root exists only locally here.
    View rootView = inflater.inflate(R.layout.activity_unknown_preview, null, false);
    int id;
    // Labeled block: any failed lookup breaks out past the return with id naming that lookup.
    missingId: {
      id = R.id.appBar;
      AppBarLayout appBar = ViewLookup.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      // The root is cast after the appBar check. A missing appBar is therefore reported as a
      // missing view before a wrong root type could surface as a ClassCastException.
      CoordinatorLayout rootView_ = (CoordinatorLayout) rootView;

      // Each id from here through toolbar must also resolve, or the break below is taken.
      id = R.id.officeCard;
      CardView officeCard = ViewLookup.findChildViewById(rootView, id);
      if (officeCard == null) {
        break missingId;
      }

      id = R.id.officeContainer;
      FrameLayout officeContainer = ViewLookup.findChildViewById(rootView, id);
      if (officeContainer == null) {
        break missingId;
      }

      id = R.id.officeError;
      TextView officeError = ViewLookup.findChildViewById(rootView, id);
      if (officeError == null) {
        break missingId;
      }

      id = R.id.officeIcon;
      ImageView officeIcon = ViewLookup.findChildViewById(rootView, id);
      if (officeIcon == null) {
        break missingId;
      }

      id = R.id.officeProgress;
      ProgressBar officeProgress = ViewLookup.findChildViewById(rootView, id);
      if (officeProgress == null) {
        break missingId;
      }

      id = R.id.officeSuggestionText;
      TextView officeSuggestionText = ViewLookup.findChildViewById(rootView, id);
      if (officeSuggestionText == null) {
        break missingId;
      }

      id = R.id.officeUnavailableText;
      TextView officeUnavailableText = ViewLookup.findChildViewById(rootView, id);
      if (officeUnavailableText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewLookup.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded. The instance holds none of the views found
      // above.
      return new ActivityUnknownPreviewBinding();
    }
    // Resolves the failed id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Inflates the media info layout unattached and requires a LinearLayout root. It confirms the
 * duration text, icon image and type text exist before returning an instance that stores none of
 * them.
 */
package com.tellalor.digitStorageAndroid.databinding;

import app.backup.ViewLookup;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tellalor.digitStorageAndroid.R;

public final class IncludeMediaInfoBinding {
  @NonNull
  public static IncludeMediaInfoBinding inflate(@NonNull LayoutInflater inflater) {
    View rootView = inflater.inflate(R.layout.include_media_info, null, false);
    // Look up each required child; the first one missing is reported.
    int id;
    missingId: {
      // The cast comes first, so a root that is not a LinearLayout raises ClassCastException
      // before any child is looked up.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.videoDuration;
      TextView videoDuration = (TextView) ViewLookup.findChildViewById(rootView, id);
      if (videoDuration == null) {
        break missingId;
      }

      id = R.id.videoIcon;
      ImageView videoIcon = (ImageView) ViewLookup.findChildViewById(rootView, id);
      if (videoIcon == null) {
        break missingId;
      }

      id = R.id.videoType;
      TextView videoType = (TextView) ViewLookup.findChildViewById(rootView, id);
      if (videoType == null) {
        break missingId;
      }

      return new IncludeMediaInfoBinding();
    }
    // id holds whichever lookup failed, for example R.id.videoIcon when the duration view is found
    // but the icon is not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

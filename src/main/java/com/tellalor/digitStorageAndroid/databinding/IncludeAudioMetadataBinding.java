/*
 * Inflates the audio metadata layout unattached and verifies that the album, artist and title text
 * views exist. If one is missing, it throws a NullPointerException naming the first missing ID.
 * The returned instance holds no view references.
 */
package com.tellalor.digitStorageAndroid.databinding;

import app.backup.ViewLookup;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tellalor.digitStorageAndroid.R;

public final class IncludeAudioMetadataBinding {
  @NonNull
  public static IncludeAudioMetadataBinding inflate(@NonNull LayoutInflater inflater) {
    View rootView = inflater.inflate(R.layout.include_audio_metadata, null, false);
    // Look up each required child; the first one missing is reported.
    int id;
    missingId: {
      id = R.id.audioAlbum;
      TextView audioAlbum = (TextView) ViewLookup.findChildViewById(rootView, id);
      if (audioAlbum == null) {
        break missingId;
      }

      id = R.id.audioArtist;
      TextView audioArtist = (TextView) ViewLookup.findChildViewById(rootView, id);
      if (audioArtist == null) {
        break missingId;
      }

      // Casting the root here means a missing album or artist view is reported before a root that
      // is not a LinearLayout, which would raise ClassCastException.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.audioTitle;
      TextView audioTitle = (TextView) ViewLookup.findChildViewById(rootView, id);
      if (audioTitle == null) {
        break missingId;
      }

      return new IncludeAudioMetadataBinding();
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

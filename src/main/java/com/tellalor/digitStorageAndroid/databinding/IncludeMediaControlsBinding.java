/*
 * Inflates the media controls layout unattached and checks for the current-time text, play/pause
 * button, total-time text and seek bar in that order. A missing one throws a NullPointerException
 * that names the first absent ID. The root must be a LinearLayout, and the returned instance keeps
 * no references to the views it found.
 */
package com.tellalor.digitStorageAndroid.databinding;

import app.backup.ViewLookup;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tellalor.digitStorageAndroid.R;

public final class IncludeMediaControlsBinding {
  @NonNull
  public static IncludeMediaControlsBinding inflate(@NonNull LayoutInflater inflater) {
    View rootView = inflater.inflate(R.layout.include_media_controls, null, false);
    // Look up each required child; the first one missing is reported.
    int id;
    missingId: {
      id = R.id.currentTime;
      TextView currentTime = (TextView) ViewLookup.findChildViewById(rootView, id);
      if (currentTime == null) {
        break missingId;
      }

      id = R.id.playPauseButton;
      ImageButton playPauseButton = (ImageButton) ViewLookup.findChildViewById(rootView, id);
      if (playPauseButton == null) {
        break missingId;
      }

      id = R.id.totalTime;
      TextView totalTime = (TextView) ViewLookup.findChildViewById(rootView, id);
      if (totalTime == null) {
        break missingId;
      }

      // With the cast after three lookups, a missing time or button view is reported before a root
      // of the wrong type. The seek bar is checked only after the root passes.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.videoSeekBar;
      SeekBar videoSeekBar = (SeekBar) ViewLookup.findChildViewById(rootView, id);
      if (videoSeekBar == null) {
        break missingId;
      }

      return new IncludeMediaControlsBinding();
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Inflates the video-preview layout and checks that twenty-four child views are present. The ids
 * are tested in the order written, which is alphabetical by id name. The first null lookup breaks
 * out of the labeled block, and the method throws a NullPointerException naming that id. The root
 * is also cast to CoordinatorLayout partway through the sequence. The returned object carries no
 * fields and does not implement ViewBinding, so a successful call only confirms that the layout
 * holds every required view.
 */
package com.tellalor.digitStorageAndroid.databinding;

import app.backup.ViewLookup;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.tellalor.digitStorageAndroid.R;

public final class ActivityVideoPreviewBinding {
  /**
   * Stores nothing; the constructor is called only after inflate has finished all its checks.
   */
  public ActivityVideoPreviewBinding() {
  }

  /**
   * Inflates the view hierarchy without requiring parent ViewGroup.
   */
  @NonNull
  public static ActivityVideoPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated with no parent and attachToRoot false, so the root is not placed in any container
    // by this call.
    View rootView = inflater.inflate(R.layout.activity_video_preview, null, false);
    int id;
    // Any break skips the return and reaches the error path with id still holding the lookup that
    // failed.
    missingId: {
      // If several views are missing, only the first tried is reported. For example, with both
      // appBar and toolbar absent, the message names appBar.
      id = R.id.appBar;
      AppBarLayout appBar = ViewLookup.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      // The audio ids below are required as well, so this layout must contain them even when a
      // video is shown.
      id = R.id.audioAlbum;
      TextView audioAlbum = ViewLookup.findChildViewById(rootView, id);
      if (audioAlbum == null) {
        break missingId;
      }

      id = R.id.audioArtist;
      TextView audioArtist = ViewLookup.findChildViewById(rootView, id);
      if (audioArtist == null) {
        break missingId;
      }

      id = R.id.audioContainer;
      LinearLayout audioContainer = ViewLookup.findChildViewById(rootView, id);
      if (audioContainer == null) {
        break missingId;
      }

      id = R.id.audioCover;
      ImageView audioCover = ViewLookup.findChildViewById(rootView, id);
      if (audioCover == null) {
        break missingId;
      }

      id = R.id.audioMetadataContainer;
      LinearLayout audioMetadataContainer = ViewLookup.findChildViewById(rootView, id);
      if (audioMetadataContainer == null) {
        break missingId;
      }

      id = R.id.audioTitle;
      TextView audioTitle = ViewLookup.findChildViewById(rootView, id);
      if (audioTitle == null) {
        break missingId;
      }

      id = R.id.currentTime;
      TextView currentTime = ViewLookup.findChildViewById(rootView, id);
      if (currentTime == null) {
        break missingId;
      }

      // The cast runs after the currentTime lookup. A missing view among the first eight ids
      // therefore produces the missing-view exception, while a root that is not a
      // CoordinatorLayout fails here with a ClassCastException.
      CoordinatorLayout rootView_ = (CoordinatorLayout) rootView;

      id = R.id.mediaInfo;
      LinearLayout mediaInfo = ViewLookup.findChildViewById(rootView, id);
      if (mediaInfo == null) {
        break missingId;
      }

      // playButton and playPauseButton are separate ids, and both must exist.
      id = R.id.playButton;
      ImageButton playButton = ViewLookup.findChildViewById(rootView, id);
      if (playButton == null) {
        break missingId;
      }

      id = R.id.playPauseButton;
      ImageButton playPauseButton = ViewLookup.findChildViewById(rootView, id);
      if (playPauseButton == null) {
        break missingId;
      }

      id = R.id.textureContainer;
      FrameLayout textureContainer = ViewLookup.findChildViewById(rootView, id);
      if (textureContainer == null) {
        break missingId;
      }

      // The lookup is typed as TextureView, and it must be non-null like the others for inflate to
      // return.
      id = R.id.textureView;
      TextureView textureView = ViewLookup.findChildViewById(rootView, id);
      if (textureView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewLookup.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.totalTime;
      TextView totalTime = ViewLookup.findChildViewById(rootView, id);
      if (totalTime == null) {
        break missingId;
      }

      // The remaining video ids, through videoType, are each required in turn.
      id = R.id.videoCard;
      CardView videoCard = ViewLookup.findChildViewById(rootView, id);
      if (videoCard == null) {
        break missingId;
      }

      id = R.id.videoContainer;
      FrameLayout videoContainer = ViewLookup.findChildViewById(rootView, id);
      if (videoContainer == null) {
        break missingId;
      }

      id = R.id.videoControls;
      LinearLayout videoControls = ViewLookup.findChildViewById(rootView, id);
      if (videoControls == null) {
        break missingId;
      }

      id = R.id.videoDuration;
      TextView videoDuration = ViewLookup.findChildViewById(rootView, id);
      if (videoDuration == null) {
        break missingId;
      }

      id = R.id.videoError;
      TextView videoError = ViewLookup.findChildViewById(rootView, id);
      if (videoError == null) {
        break missingId;
      }

      id = R.id.videoFullscreenButton;
      ImageButton videoFullscreenButton = ViewLookup.findChildViewById(rootView, id);
      if (videoFullscreenButton == null) {
        break missingId;
      }

      id = R.id.videoIcon;
      ImageView videoIcon = ViewLookup.findChildViewById(rootView, id);
      if (videoIcon == null) {
        break missingId;
      }

      id = R.id.videoOverlay;
      FrameLayout videoOverlay = ViewLookup.findChildViewById(rootView, id);
      if (videoOverlay == null) {
        break missingId;
      }

      id = R.id.videoProgress;
      ProgressBar videoProgress = ViewLookup.findChildViewById(rootView, id);
      if (videoProgress == null) {
        break missingId;
      }

      id = R.id.videoSeekBar;
      SeekBar videoSeekBar = ViewLookup.findChildViewById(rootView, id);
      if (videoSeekBar == null) {
        break missingId;
      }

      id = R.id.videoType;
      TextView videoType = ViewLookup.findChildViewById(rootView, id);
      if (videoType == null) {
        break missingId;
      }

      // Reached only when all twenty-four lookups succeeded. The instance keeps none of them.
      return new ActivityVideoPreviewBinding();
    }
    // Resolves the failed numeric id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

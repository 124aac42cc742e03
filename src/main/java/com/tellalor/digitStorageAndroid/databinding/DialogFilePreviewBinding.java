/*
 * Inflates dialog_file_preview and confirms that fifteen children are present. These are a
 * play/pause button, an image preview, a media container, a progress bar, a SurfaceView, a
 * video-controls row, and text views for the title, file name, size, date, resolution and its
 * label, duration, video time and error. inflate throws for the first one missing and requires a
 * LinearLayout root.
 */
package com.tellalor.digitStorageAndroid.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.tellalor.digitStorageAndroid.R;

public final class DialogFilePreviewBinding {
  public static DialogFilePreviewBinding inflate(LayoutInflater inflater) {
    // The layout is inflated in full before any check, so a missing view fails only after the
    // whole tree, including the SurfaceView, has been created.
    View rootView = inflater.inflate(R.layout.dialog_file_preview, null, false);
    int id;
    // All fifteen checks share one labeled block, and the first null breaks out with id set to
    // that view. If surfaceView and tvVideoTime were both missing, the message would name
    // surfaceView, the fifth lookup, and tvVideoTime would never be looked up.
    missingId: {
      id = R.id.btnPlayPause;
      ImageButton btnPlayPause = ViewBindings.findChildViewById(rootView, id);
      if (btnPlayPause == null) {
        break missingId;
      }

      id = R.id.ivImagePreview;
      ImageView ivImagePreview = ViewBindings.findChildViewById(rootView, id);
      if (ivImagePreview == null) {
        break missingId;
      }

      id = R.id.mediaContainer;
      // Must be a FrameLayout or subclass, since the generic lookup casts on assignment.
      FrameLayout mediaContainer = ViewBindings.findChildViewById(rootView, id);
      if (mediaContainer == null) {
        break missingId;
      }

      id = R.id.progressPreview;
      ProgressBar progressPreview = ViewBindings.findChildViewById(rootView, id);
      if (progressPreview == null) {
        break missingId;
      }

      id = R.id.surfaceView;
      // Found as android.view.SurfaceView; a subclass placed under this ID also satisfies the
      // cast.
      SurfaceView surfaceView = ViewBindings.findChildViewById(rootView, id);
      if (surfaceView == null) {
        break missingId;
      }

      id = R.id.tvPreviewDuration;
      TextView tvPreviewDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvPreviewDuration == null) {
        break missingId;
      }

      id = R.id.tvPreviewError;
      TextView tvPreviewError = ViewBindings.findChildViewById(rootView, id);
      if (tvPreviewError == null) {
        break missingId;
      }

      id = R.id.tvPreviewFileDate;
      TextView tvPreviewFileDate = ViewBindings.findChildViewById(rootView, id);
      if (tvPreviewFileDate == null) {
        break missingId;
      }

      id = R.id.tvPreviewFileName;
      TextView tvPreviewFileName = ViewBindings.findChildViewById(rootView, id);
      if (tvPreviewFileName == null) {
        break missingId;
      }

      id = R.id.tvPreviewFileSize;
      TextView tvPreviewFileSize = ViewBindings.findChildViewById(rootView, id);
      if (tvPreviewFileSize == null) {
        break missingId;
      }

      id = R.id.tvPreviewResolution;
      TextView tvPreviewResolution = ViewBindings.findChildViewById(rootView, id);
      if (tvPreviewResolution == null) {
        break missingId;
      }

      id = R.id.tvPreviewResolutionLabel;
      TextView tvPreviewResolutionLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvPreviewResolutionLabel == null) {
        break missingId;
      }

      id = R.id.tvPreviewTitle;
      TextView tvPreviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPreviewTitle == null) {
        break missingId;
      }

      id = R.id.tvVideoTime;
      TextView tvVideoTime = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoTime == null) {
        break missingId;
      }

      id = R.id.videoControls;
      LinearLayout videoControls = ViewBindings.findChildViewById(rootView, id);
      if (videoControls == null) {
        break missingId;
      }

      // The root view must be a LinearLayout.
      LinearLayout root = (LinearLayout) rootView;
      return new DialogFilePreviewBinding();
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

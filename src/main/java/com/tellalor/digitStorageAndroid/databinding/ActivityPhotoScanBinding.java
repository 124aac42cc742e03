/*
 * Gives direct handles on the views of the photo-scan screen layout, so callers can reach them
 * without repeated lookups. The static inflate method builds the layout with no parent and looks
 * up each required child by id, in the order written, which is alphabetical by id name. Only when
 * every lookup succeeds are the found views passed to the constructor. The first failed lookup
 * ends the sequence and becomes a NullPointerException naming that id. All fields are final, so
 * each keeps the view found at inflate time for the whole life of the binding.
 */
package com.tellalor.digitStorageAndroid.databinding;

import app.backup.ViewLookup;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.tellalor.digitStorageAndroid.R;

public final class ActivityPhotoScanBinding implements ViewBinding {
  /**
   * Root of the inflated layout. inflate casts the inflated view to ScrollView, so the layout's
   * top-level element has to be a ScrollView or building the binding fails with a
   * ClassCastException.
   */
  @NonNull
  public final ScrollView rootView;

  /**
   * Returns the root stored at construction. inflate does not attach the layout anywhere, so
   * callers hand this view to whatever displays it.
   */
  @Override
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * From here on each field is set once by the constructor and refers to the child of rootView
   * that inflate found under the matching id.
   */
  @NonNull
  public final Button btnFinish;

  @NonNull
  public final Button btnViewStats;

  @NonNull
  public final ImageView ivStatusIcon;

  @NonNull
  public final LinearLayout layoutComplete;

  @NonNull
  public final LinearLayout layoutDeletedCount;

  @NonNull
  public final LinearLayout layoutScanning;

  @NonNull
  public final LinearLayout layoutStatistics;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvBackedUpCount;

  @NonNull
  public final TextView tvBackupStatus;

  @NonNull
  public final TextView tvCompleteMessage;

  @NonNull
  public final TextView tvCompleteTitle;

  @NonNull
  public final TextView tvDeletedCount;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvFullPath;

  @NonNull
  public final TextView tvImageCount;

  @NonNull
  public final TextView tvPendingCount;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvScanDetail;

  @NonNull
  public final TextView tvScanDirectory;

  @NonNull
  public final TextView tvScanStatus;

  @NonNull
  public final TextView tvTotalFiles;

  @NonNull
  public final TextView tvTotalSize;

  @NonNull
  public final TextView tvVideoCount;

  /**
   * Stores each argument as given, in parameter order. It does no lookups and no checks of its
   * own, so views passed in directly are not verified to belong to rootView.
   */
  public ActivityPhotoScanBinding(@NonNull ScrollView rootView, @NonNull Button btnFinish,
      @NonNull Button btnViewStats, @NonNull ImageView ivStatusIcon,
      @NonNull LinearLayout layoutComplete, @NonNull LinearLayout layoutDeletedCount,
      @NonNull LinearLayout layoutScanning, @NonNull LinearLayout layoutStatistics,
      @NonNull ProgressBar progressBar, @NonNull TextView tvBackedUpCount,
      @NonNull TextView tvBackupStatus, @NonNull TextView tvCompleteMessage,
      @NonNull TextView tvCompleteTitle, @NonNull TextView tvDeletedCount,
      @NonNull TextView tvDeviceName, @NonNull TextView tvFullPath, @NonNull TextView tvImageCount,
      @NonNull TextView tvPendingCount, @NonNull TextView tvProgress,
      @NonNull TextView tvScanDetail, @NonNull TextView tvScanDirectory,
      @NonNull TextView tvScanStatus, @NonNull TextView tvTotalFiles, @NonNull TextView tvTotalSize,
      @NonNull TextView tvVideoCount) {
    this.rootView = rootView;
    this.btnFinish = btnFinish;
    this.btnViewStats = btnViewStats;
    this.ivStatusIcon = ivStatusIcon;
    this.layoutComplete = layoutComplete;
    this.layoutDeletedCount = layoutDeletedCount;
    this.layoutScanning = layoutScanning;
    this.layoutStatistics = layoutStatistics;
    this.progressBar = progressBar;
    this.tvBackedUpCount = tvBackedUpCount;
    this.tvBackupStatus = tvBackupStatus;
    this.tvCompleteMessage = tvCompleteMessage;
    this.tvCompleteTitle = tvCompleteTitle;
    this.tvDeletedCount = tvDeletedCount;
    this.tvDeviceName = tvDeviceName;
    this.tvFullPath = tvFullPath;
    this.tvImageCount = tvImageCount;
    this.tvPendingCount = tvPendingCount;
    this.tvProgress = tvProgress;
    this.tvScanDetail = tvScanDetail;
    this.tvScanDirectory = tvScanDirectory;
    this.tvScanStatus = tvScanStatus;
    this.tvTotalFiles = tvTotalFiles;
    this.tvTotalSize = tvTotalSize;
    this.tvVideoCount = tvVideoCount;
  }

  @NonNull
  public static ActivityPhotoScanBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated with a null parent and attachToRoot false, so the root comes back detached and the
    // caller is responsible for attaching it.
    View rootView = inflater.inflate(R.layout.activity_photo_scan, null, false);
    // Holds the id of the lookup in progress. It is assigned before each lookup because the error
    // path after the block reads whatever value it had when the break ran.
    int id;
    // Labeled block used as an early exit: a break skips the return at its end and falls through
    // to the error path below. If several views are missing, only the first one tried is reported.
    // For example, if btnFinish exists but btnViewStats does not, id still equals
    // R.id.btnViewStats when the break runs.
    missingId: {
      id = R.id.btnFinish;
      // Each lookup goes through ViewLookup.findChildViewById on the inflated root, and a null
      // result is treated as a missing required view.
      Button btnFinish = ViewLookup.findChildViewById(rootView, id);
      if (btnFinish == null) {
        break missingId;
      }

      id = R.id.btnViewStats;
      Button btnViewStats = ViewLookup.findChildViewById(rootView, id);
      if (btnViewStats == null) {
        break missingId;
      }

      id = R.id.ivStatusIcon;
      ImageView ivStatusIcon = ViewLookup.findChildViewById(rootView, id);
      if (ivStatusIcon == null) {
        break missingId;
      }

      id = R.id.layoutComplete;
      LinearLayout layoutComplete = ViewLookup.findChildViewById(rootView, id);
      if (layoutComplete == null) {
        break missingId;
      }

      id = R.id.layoutDeletedCount;
      LinearLayout layoutDeletedCount = ViewLookup.findChildViewById(rootView, id);
      if (layoutDeletedCount == null) {
        break missingId;
      }

      id = R.id.layoutDeletedCountComplete;
      LinearLayout layoutDeletedCountComplete = ViewLookup.findChildViewById(rootView, id);
      if (layoutDeletedCountComplete == null) {
        break missingId;
      }

      id = R.id.layoutScanning;
      LinearLayout layoutScanning = ViewLookup.findChildViewById(rootView, id);
      if (layoutScanning == null) {
        break missingId;
      }

      id = R.id.layoutStatistics;
      LinearLayout layoutStatistics = ViewLookup.findChildViewById(rootView, id);
      if (layoutStatistics == null) {
        break missingId;
      }

      id = R.id.progressBackup;
      ProgressBar progressBackup = ViewLookup.findChildViewById(rootView, id);
      if (progressBackup == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewLookup.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tvBackedUpCount;
      TextView tvBackedUpCount = ViewLookup.findChildViewById(rootView, id);
      if (tvBackedUpCount == null) {
        break missingId;
      }

      id = R.id.tvBackupStatus;
      TextView tvBackupStatus = ViewLookup.findChildViewById(rootView, id);
      if (tvBackupStatus == null) {
        break missingId;
      }

      id = R.id.tvCompleteMessage;
      TextView tvCompleteMessage = ViewLookup.findChildViewById(rootView, id);
      if (tvCompleteMessage == null) {
        break missingId;
      }

      id = R.id.tvCompleteTitle;
      TextView tvCompleteTitle = ViewLookup.findChildViewById(rootView, id);
      if (tvCompleteTitle == null) {
        break missingId;
      }

      id = R.id.tvDeletedCount;
      TextView tvDeletedCount = ViewLookup.findChildViewById(rootView, id);
      if (tvDeletedCount == null) {
        break missingId;
      }

      id = R.id.tvDeletedCountComplete;
      TextView tvDeletedCountComplete = ViewLookup.findChildViewById(rootView, id);
      if (tvDeletedCountComplete == null) {
        break missingId;
      }

      id = R.id.tvDeviceName;
      TextView tvDeviceName = ViewLookup.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.tvFullPath;
      TextView tvFullPath = ViewLookup.findChildViewById(rootView, id);
      if (tvFullPath == null) {
        break missingId;
      }

      id = R.id.tvImageCount;
      TextView tvImageCount = ViewLookup.findChildViewById(rootView, id);
      if (tvImageCount == null) {
        break missingId;
      }

      id = R.id.tvPendingCount;
      TextView tvPendingCount = ViewLookup.findChildViewById(rootView, id);
      if (tvPendingCount == null) {
        break missingId;
      }

      id = R.id.tvProgress;
      TextView tvProgress = ViewLookup.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.tvScanDetail;
      TextView tvScanDetail = ViewLookup.findChildViewById(rootView, id);
      if (tvScanDetail == null) {
        break missingId;
      }

      id = R.id.tvScanDirectory;
      TextView tvScanDirectory = ViewLookup.findChildViewById(rootView, id);
      if (tvScanDirectory == null) {
        break missingId;
      }

      id = R.id.tvScanStatus;
      TextView tvScanStatus = ViewLookup.findChildViewById(rootView, id);
      if (tvScanStatus == null) {
        break missingId;
      }

      id = R.id.tvTotalFiles;
      TextView tvTotalFiles = ViewLookup.findChildViewById(rootView, id);
      if (tvTotalFiles == null) {
        break missingId;
      }

      id = R.id.tvTotalSize;
      TextView tvTotalSize = ViewLookup.findChildViewById(rootView, id);
      if (tvTotalSize == null) {
        break missingId;
      }

      id = R.id.tvVideoCount;
      TextView tvVideoCount = ViewLookup.findChildViewById(rootView, id);
      if (tvVideoCount == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null. The cast assumes the layout's root
      // element is a ScrollView.
      return new ActivityPhotoScanBinding((ScrollView) rootView, btnFinish, btnViewStats,
          ivStatusIcon, layoutComplete, layoutDeletedCount, layoutScanning, layoutStatistics,
          progressBar, tvBackedUpCount, tvBackupStatus, tvCompleteMessage, tvCompleteTitle,
          tvDeletedCount, tvDeviceName, tvFullPath, tvImageCount, tvPendingCount, tvProgress,
          tvScanDetail, tvScanDirectory, tvScanStatus, tvTotalFiles, tvTotalSize, tvVideoCount);
    }
    // Converts the numeric id left by the failed lookup into its full resource name for the
    // message. Resources.getResourceName throws Resources.NotFoundException instead if the id has
    // no name.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, instead of returning, means inflate never hands back a binding with a null
    // view field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

package com.tellalor.digitStorageAndroid.databinding;

import app.backup.ViewLookup;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.tellalor.digitStorageAndroid.R;

/**
 * Binding for activity_photo_backup_manager: the destination line and its hint, the selection and
 * upload counters, the selection buttons (all, clear, the next 100), the photo grid with its empty
 * state, load more, and pause/resume and upload.
 */
public final class ActivityPhotoBackupManagerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView btnBack;

  @NonNull
  public final Button btnClearSelection;

  @NonNull
  public final Button btnLoadMore;

  @NonNull
  public final Button btnPauseResume;

  @NonNull
  public final Button btnSelectAll;

  @NonNull
  public final Button btnSelectMore;

  @NonNull
  public final Button btnUpload;

  @NonNull
  public final TextView expandedHint;

  @NonNull
  public final ImageView ivExpandHint;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvBackupDestination;

  @NonNull
  public final TextView tvEmptyState;

  @NonNull
  public final TextView tvSelectionCount;

  @NonNull
  public final TextView tvUploadFailed;

  @NonNull
  public final TextView tvUploadSpeed;

  @NonNull
  public final TextView tvUploadSuccess;

  public ActivityPhotoBackupManagerBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnBack, @NonNull Button btnClearSelection, @NonNull Button btnLoadMore,
      @NonNull Button btnPauseResume, @NonNull Button btnSelectAll, @NonNull Button btnSelectMore,
      @NonNull Button btnUpload, @NonNull TextView expandedHint, @NonNull ImageView ivExpandHint,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvBackupDestination,
      @NonNull TextView tvEmptyState, @NonNull TextView tvSelectionCount,
      @NonNull TextView tvUploadFailed, @NonNull TextView tvUploadSpeed,
      @NonNull TextView tvUploadSuccess) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnClearSelection = btnClearSelection;
    this.btnLoadMore = btnLoadMore;
    this.btnPauseResume = btnPauseResume;
    this.btnSelectAll = btnSelectAll;
    this.btnSelectMore = btnSelectMore;
    this.btnUpload = btnUpload;
    this.expandedHint = expandedHint;
    this.ivExpandHint = ivExpandHint;
    this.recyclerView = recyclerView;
    this.tvBackupDestination = tvBackupDestination;
    this.tvEmptyState = tvEmptyState;
    this.tvSelectionCount = tvSelectionCount;
    this.tvUploadFailed = tvUploadFailed;
    this.tvUploadSpeed = tvUploadSpeed;
    this.tvUploadSuccess = tvUploadSuccess;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhotoBackupManagerBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated detached; the caller must set it as content.
    return bind(inflater.inflate(R.layout.activity_photo_backup_manager, null, false));
  }

  /** Looks up every required view under rootView; the first one missing is reported. */
  @NonNull
  public static ActivityPhotoBackupManagerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnBack;
      TextView btnBack = ViewLookup.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnClearSelection;
      Button btnClearSelection = ViewLookup.findChildViewById(rootView, id);
      if (btnClearSelection == null) {
        break missingId;
      }

      id = R.id.btnLoadMore;
      Button btnLoadMore = ViewLookup.findChildViewById(rootView, id);
      if (btnLoadMore == null) {
        break missingId;
      }

      id = R.id.btnPauseResume;
      Button btnPauseResume = ViewLookup.findChildViewById(rootView, id);
      if (btnPauseResume == null) {
        break missingId;
      }

      id = R.id.btnSelectAll;
      Button btnSelectAll = ViewLookup.findChildViewById(rootView, id);
      if (btnSelectAll == null) {
        break missingId;
      }

      id = R.id.btnSelectMore;
      Button btnSelectMore = ViewLookup.findChildViewById(rootView, id);
      if (btnSelectMore == null) {
        break missingId;
      }

      id = R.id.btnUpload;
      Button btnUpload = ViewLookup.findChildViewById(rootView, id);
      if (btnUpload == null) {
        break missingId;
      }

      id = R.id.expandedHint;
      TextView expandedHint = ViewLookup.findChildViewById(rootView, id);
      if (expandedHint == null) {
        break missingId;
      }

      id = R.id.ivExpandHint;
      ImageView ivExpandHint = ViewLookup.findChildViewById(rootView, id);
      if (ivExpandHint == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewLookup.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvBackupDestination;
      TextView tvBackupDestination = ViewLookup.findChildViewById(rootView, id);
      if (tvBackupDestination == null) {
        break missingId;
      }

      id = R.id.tvEmptyState;
      TextView tvEmptyState = ViewLookup.findChildViewById(rootView, id);
      if (tvEmptyState == null) {
        break missingId;
      }

      id = R.id.tvSelectionCount;
      TextView tvSelectionCount = ViewLookup.findChildViewById(rootView, id);
      if (tvSelectionCount == null) {
        break missingId;
      }

      id = R.id.tvUploadFailed;
      TextView tvUploadFailed = ViewLookup.findChildViewById(rootView, id);
      if (tvUploadFailed == null) {
        break missingId;
      }

      id = R.id.tvUploadSpeed;
      TextView tvUploadSpeed = ViewLookup.findChildViewById(rootView, id);
      if (tvUploadSpeed == null) {
        break missingId;
      }

      id = R.id.tvUploadSuccess;
      TextView tvUploadSuccess = ViewLookup.findChildViewById(rootView, id);
      if (tvUploadSuccess == null) {
        break missingId;
      }

      // Casting assumes the layout's top element is a LinearLayout.
      return new ActivityPhotoBackupManagerBinding((LinearLayout) rootView, btnBack,
          btnClearSelection, btnLoadMore, btnPauseResume, btnSelectAll, btnSelectMore, btnUpload,
          expandedHint, ivExpandHint, recyclerView, tvBackupDestination, tvEmptyState,
          tvSelectionCount, tvUploadFailed, tvUploadSpeed, tvUploadSuccess);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

package com.tellalor.digitStorageAndroid.databinding;

import app.backup.ViewLookup;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.tellalor.digitStorageAndroid.R;

/**
 * Binding for activity_file_backup_manager: the destination line, the list of files to upload
 * (or the empty state), the success and failure counters and the upload button, which the upload
 * loop reads as btnBackupAll.
 */
public final class ActivityFileBackupManagerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView btnBack;

  /** The same button as btnUpload. */
  @NonNull
  public final Button btnBackupAll;

  @NonNull
  public final Button btnUpload;

  @NonNull
  public final LinearLayout fileListContainer;

  @NonNull
  public final ImageView ivExpandHint;

  @NonNull
  public final LinearLayout layoutPauseRetry;

  @NonNull
  public final RecyclerView photoBackupRecycler;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView tvBackupDestination;

  @NonNull
  public final TextView tvEmptyState;

  @NonNull
  public final TextView tvFailureCount;

  @NonNull
  public final TextView tvSuccessCount;

  public ActivityFileBackupManagerBinding(@NonNull LinearLayout rootView, @NonNull TextView btnBack,
      @NonNull Button btnUpload, @NonNull LinearLayout fileListContainer,
      @NonNull ImageView ivExpandHint, @NonNull LinearLayout layoutPauseRetry,
      @NonNull RecyclerView photoBackupRecycler, @NonNull ScrollView scrollView,
      @NonNull TextView tvBackupDestination, @NonNull TextView tvEmptyState,
      @NonNull TextView tvFailureCount, @NonNull TextView tvSuccessCount) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnUpload = btnUpload;
    this.fileListContainer = fileListContainer;
    this.ivExpandHint = ivExpandHint;
    this.layoutPauseRetry = layoutPauseRetry;
    this.photoBackupRecycler = photoBackupRecycler;
    this.scrollView = scrollView;
    this.tvBackupDestination = tvBackupDestination;
    this.tvEmptyState = tvEmptyState;
    this.tvFailureCount = tvFailureCount;
    this.tvSuccessCount = tvSuccessCount;
    this.btnBackupAll = btnUpload;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFileBackupManagerBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated detached; the caller must set it as content.
    return bind(inflater.inflate(R.layout.activity_file_backup_manager, null, false));
  }

  /** Looks up every required view under rootView; the first one missing is reported. */
  @NonNull
  public static ActivityFileBackupManagerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnBack;
      TextView btnBack = ViewLookup.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnUpload;
      Button btnUpload = ViewLookup.findChildViewById(rootView, id);
      if (btnUpload == null) {
        break missingId;
      }

      id = R.id.fileListContainer;
      LinearLayout fileListContainer = ViewLookup.findChildViewById(rootView, id);
      if (fileListContainer == null) {
        break missingId;
      }

      id = R.id.ivExpandHint;
      ImageView ivExpandHint = ViewLookup.findChildViewById(rootView, id);
      if (ivExpandHint == null) {
        break missingId;
      }

      id = R.id.layoutPauseRetry;
      LinearLayout layoutPauseRetry = ViewLookup.findChildViewById(rootView, id);
      if (layoutPauseRetry == null) {
        break missingId;
      }

      id = R.id.photoBackupRecycler;
      RecyclerView photoBackupRecycler = ViewLookup.findChildViewById(rootView, id);
      if (photoBackupRecycler == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewLookup.findChildViewById(rootView, id);
      if (scrollView == null) {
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

      id = R.id.tvFailureCount;
      TextView tvFailureCount = ViewLookup.findChildViewById(rootView, id);
      if (tvFailureCount == null) {
        break missingId;
      }

      id = R.id.tvSuccessCount;
      TextView tvSuccessCount = ViewLookup.findChildViewById(rootView, id);
      if (tvSuccessCount == null) {
        break missingId;
      }

      // Casting assumes the layout's top element is a LinearLayout.
      return new ActivityFileBackupManagerBinding((LinearLayout) rootView, btnBack, btnUpload,
          fileListContainer, ivExpandHint, layoutPauseRetry, photoBackupRecycler, scrollView,
          tvBackupDestination, tvEmptyState, tvFailureCount, tvSuccessCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to twenty children of fragment_file_import under a ScrollView root: four
 * Buttons, one ImageView, four LinearLayouts, two ProgressBars and nine TextViews. The
 * two-argument inflate looks each child up by its snake_case id in the order written and hands all
 * twenty to the constructor by position; the one-argument form passes a null parent. A null lookup
 * jumps past the constructor call to a NullPointerException that names the id. A binding is
 * returned only when every child exists with the expected class and the root is a ScrollView.
 */
package com.tellalor.digitStorageAndroid.databinding;

import app.backup.ViewLookup;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tellalor.digitStorageAndroid.R;

public final class FragmentFileImportBinding implements ViewBinding {
  /**
   * Filled from the inflated root through a ScrollView cast in inflate; getRoot returns this same
   * object.
   */
  @NonNull
  public final ScrollView rootView;

  /**
   * Returns ScrollView rather than View, overriding ViewBinding.getRoot with a narrower return
   * type.
   */
  @Override
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnCancelLoading;

  @NonNull
  public final Button btnErrorConfirm;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final ImageView ivFileIcon;

  /**
   * layoutError, layoutFileInfo, layoutLoading and layoutSaveSuccess are separate LinearLayouts
   * that all exist together. The binding sets no visibility, so which of them shows is up to the
   * caller.
   */
  @NonNull
  public final LinearLayout layoutError;

  @NonNull
  public final LinearLayout layoutFileInfo;

  /**
   * Named like a layout but typed and looked up as a TextView, so code that treats it as a
   * ViewGroup will not compile against this field.
   */
  @NonNull
  public final TextView layoutLargeFileWarning;

  @NonNull
  public final LinearLayout layoutLoading;

  @NonNull
  public final LinearLayout layoutSaveSuccess;

  @NonNull
  public final ProgressBar progressLinear;

  @NonNull
  public final ProgressBar progressLoading;

  @NonNull
  public final TextView tvErrorMessage;

  @NonNull
  public final TextView tvErrorTitle;

  @NonNull
  public final TextView tvFileName;

  @NonNull
  public final TextView tvFileSize;

  @NonNull
  public final TextView tvFileType;

  @NonNull
  public final TextView tvLoadingMessage;

  @NonNull
  public final TextView tvMoreFilesHint;

  @NonNull
  public final TextView tvPermissionHint;

  /**
   * Parameters map one-to-one onto the final fields in the same order. The four leading Buttons
   * and the run of TextViews share types, so a misordered call compiles yet binds the wrong
   * widgets. Nothing here checks for null; that guarantee comes from inflate.
   */
  public FragmentFileImportBinding(@NonNull ScrollView rootView, @NonNull Button btnCancel,
      @NonNull Button btnCancelLoading, @NonNull Button btnErrorConfirm, @NonNull Button btnSave,
      @NonNull ImageView ivFileIcon, @NonNull LinearLayout layoutError,
      @NonNull LinearLayout layoutFileInfo, @NonNull TextView layoutLargeFileWarning,
      @NonNull LinearLayout layoutLoading, @NonNull LinearLayout layoutSaveSuccess,
      @NonNull ProgressBar progressLinear, @NonNull ProgressBar progressLoading,
      @NonNull TextView tvErrorMessage, @NonNull TextView tvErrorTitle, @NonNull TextView tvFileName,
      @NonNull TextView tvFileSize, @NonNull TextView tvFileType, @NonNull TextView tvLoadingMessage,
      @NonNull TextView tvMoreFilesHint, @NonNull TextView tvPermissionHint) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnCancelLoading = btnCancelLoading;
    this.btnErrorConfirm = btnErrorConfirm;
    this.btnSave = btnSave;
    this.ivFileIcon = ivFileIcon;
    this.layoutError = layoutError;
    this.layoutFileInfo = layoutFileInfo;
    this.layoutLargeFileWarning = layoutLargeFileWarning;
    this.layoutLoading = layoutLoading;
    this.layoutSaveSuccess = layoutSaveSuccess;
    this.progressLinear = progressLinear;
    this.progressLoading = progressLoading;
    this.tvErrorMessage = tvErrorMessage;
    this.tvErrorTitle = tvErrorTitle;
    this.tvFileName = tvFileName;
    this.tvFileSize = tvFileSize;
    this.tvFileType = tvFileType;
    this.tvLoadingMessage = tvLoadingMessage;
    this.tvMoreFilesHint = tvMoreFilesHint;
    this.tvPermissionHint = tvPermissionHint;
  }

  @NonNull
  public static FragmentFileImportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // attachToRoot is false, so the returned tree is not added to parent. When parent is non-null,
    // it only supplies layout params for the root.
    View rootView = inflater.inflate(R.layout.fragment_file_import, parent, false);
    int id;
    // Ids here are snake_case while the fields are camelCase, so a failure for btnSave reports a
    // name ending in ":id/btn_save" rather than the field name.
    missingId: {
      id = R.id.btn_cancel;
      Button btnCancel = (Button) ViewLookup.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_cancel_loading;
      Button btnCancelLoading = (Button) ViewLookup.findChildViewById(rootView, id);
      if (btnCancelLoading == null) {
        break missingId;
      }

      id = R.id.btn_error_confirm;
      Button btnErrorConfirm = (Button) ViewLookup.findChildViewById(rootView, id);
      if (btnErrorConfirm == null) {
        break missingId;
      }

      id = R.id.btn_save;
      Button btnSave = (Button) ViewLookup.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.iv_file_icon;
      ImageView ivFileIcon = (ImageView) ViewLookup.findChildViewById(rootView, id);
      if (ivFileIcon == null) {
        break missingId;
      }

      id = R.id.layout_error;
      LinearLayout layoutError = (LinearLayout) ViewLookup.findChildViewById(rootView, id);
      if (layoutError == null) {
        break missingId;
      }

      id = R.id.layout_file_info;
      LinearLayout layoutFileInfo = (LinearLayout) ViewLookup.findChildViewById(rootView, id);
      if (layoutFileInfo == null) {
        break missingId;
      }

      id = R.id.layout_large_file_warning;
      TextView layoutLargeFileWarning = (TextView) ViewLookup.findChildViewById(rootView, id);
      if (layoutLargeFileWarning == null) {
        break missingId;
      }

      id = R.id.layout_loading;
      LinearLayout layoutLoading = (LinearLayout) ViewLookup.findChildViewById(rootView, id);
      if (layoutLoading == null) {
        break missingId;
      }

      id = R.id.layout_save_success;
      LinearLayout layoutSaveSuccess = (LinearLayout) ViewLookup.findChildViewById(rootView, id);
      if (layoutSaveSuccess == null) {
        break missingId;
      }

      id = R.id.progress_linear;
      ProgressBar progressLinear = (ProgressBar) ViewLookup.findChildViewById(rootView, id);
      if (progressLinear == null) {
        break missingId;
      }

      id = R.id.progress_loading;
      ProgressBar progressLoading = (ProgressBar) ViewLookup.findChildViewById(rootView, id);
      if (progressLoading == null) {
        break missingId;
      }

      id = R.id.tv_error_message;
      TextView tvErrorMessage = (TextView) ViewLookup.findChildViewById(rootView, id);
      if (tvErrorMessage == null) {
        break missingId;
      }

      id = R.id.tv_error_title;
      TextView tvErrorTitle = (TextView) ViewLookup.findChildViewById(rootView, id);
      if (tvErrorTitle == null) {
        break missingId;
      }

      id = R.id.tv_file_name;
      TextView tvFileName = (TextView) ViewLookup.findChildViewById(rootView, id);
      if (tvFileName == null) {
        break missingId;
      }

      id = R.id.tv_file_size;
      TextView tvFileSize = (TextView) ViewLookup.findChildViewById(rootView, id);
      if (tvFileSize == null) {
        break missingId;
      }

      id = R.id.tv_file_type;
      TextView tvFileType = (TextView) ViewLookup.findChildViewById(rootView, id);
      if (tvFileType == null) {
        break missingId;
      }

      id = R.id.tv_loading_message;
      TextView tvLoadingMessage = (TextView) ViewLookup.findChildViewById(rootView, id);
      if (tvLoadingMessage == null) {
        break missingId;
      }

      id = R.id.tv_more_files_hint;
      TextView tvMoreFilesHint = (TextView) ViewLookup.findChildViewById(rootView, id);
      if (tvMoreFilesHint == null) {
        break missingId;
      }

      id = R.id.tv_permission_hint;
      TextView tvPermissionHint = (TextView) ViewLookup.findChildViewById(rootView, id);
      if (tvPermissionHint == null) {
        break missingId;
      }

      // The ScrollView cast on the root is evaluated only after all twenty lookups succeed, so a
      // missing child is reported before a wrong root class would be.
      return new FragmentFileImportBinding((ScrollView) rootView, btnCancel, btnCancelLoading,
          btnErrorConfirm, btnSave, ivFileIcon, layoutError, layoutFileInfo, layoutLargeFileWarning,
          layoutLoading, layoutSaveSuccess, progressLinear, progressLoading, tvErrorMessage,
          tvErrorTitle, tvFileName, tvFileSize, tvFileType, tvLoadingMessage, tvMoreFilesHint,
          tvPermissionHint);
    }
    // Reached only by a break, when id holds the first missing view. For example, with btn_cancel
    // and btn_cancel_loading present but btn_error_confirm absent, id is R.id.btn_error_confirm
    // and the remaining seventeen ids are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Delegates with a null parent, so the root's layout_ attributes from the XML are not applied at
   * inflation.
   */
  @NonNull
  public static FragmentFileImportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null);
  }
}

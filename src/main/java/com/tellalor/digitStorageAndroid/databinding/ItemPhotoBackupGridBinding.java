package com.tellalor.digitStorageAndroid.databinding;

import app.backup.ViewLookup;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tellalor.digitStorageAndroid.R;

/**
 * Binding for item_photo_backup_grid, one cell of the photo backup grid: the thumbnail over a
 * placeholder, the video badge and the selection box. root and rootView are the same cell.
 */
public final class ItemPhotoBackupGridBinding implements ViewBinding {
  /**
   * rootView and root are both this cell; getRoot() returns rootView.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView placeholder;

  /** The same view as rootView (callers read either name). */
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final TextView videoBadge;

  public ItemPhotoBackupGridBinding(@NonNull FrameLayout rootView, @NonNull CheckBox checkBox,
      @NonNull ImageView imageView, @NonNull ImageView placeholder, @NonNull TextView videoBadge) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.imageView = imageView;
    this.placeholder = placeholder;
    this.videoBadge = videoBadge;
    this.root = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /** The parent only supplies layout params; the caller adds the root to it. */
  @NonNull
  public static ItemPhotoBackupGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // attachToRoot is false: parent only supplies layout params, so the caller (e.g. a
    // RecyclerView adapter) must add the root itself.
    View rootView = inflater.inflate(R.layout.item_photo_backup_grid, parent, false);
    return bind(rootView);
  }

  /** Looks up every required view under rootView; the first one missing is reported. */
  @NonNull
  public static ItemPhotoBackupGridBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so on any break id holds the id that was not
    // found.
    missingId: {
      id = R.id.checkBox;
      CheckBox checkBox = ViewLookup.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewLookup.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.placeholder;
      ImageView placeholder = ViewLookup.findChildViewById(rootView, id);
      if (placeholder == null) {
        break missingId;
      }

      id = R.id.videoBadge;
      TextView videoBadge = ViewLookup.findChildViewById(rootView, id);
      if (videoBadge == null) {
        break missingId;
      }

      // Casting assumes the layout's top element is a FrameLayout.
      return new ItemPhotoBackupGridBinding((FrameLayout) rootView, checkBox, imageView,
          placeholder, videoBadge);
    }
    // getResourceName gives the full name, e.g. "package:id/videoBadge", which is clearer in the
    // message than the raw int.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

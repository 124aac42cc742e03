/*
 * Holds typed references to eighteen children of fragment_download under a LinearLayout root: four
 * LinearLayouts, nine ImageViews, a RecyclerView, a SwipeRefreshLayout and three TextViews. The
 * two-argument inflate inflates the layout against an optional parent, looks up each child in the
 * order written and passes them positionally to the constructor; the one-argument form delegates
 * with a null parent. The first missing id aborts construction with a NullPointerException that
 * names it, so a returned binding has every field set. All fields are final, so a binding stays
 * tied to the one view tree it was built from.
 */
package com.tellalor.digitStorageAndroid.databinding;

import app.backup.ViewLookup;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.tellalor.digitStorageAndroid.R;

public final class FragmentDownloadBinding implements ViewBinding {
  /**
   * This is assigned from a cast of the inflated root in inflate, so the root element of
   * fragment_download must be a LinearLayout.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * Narrows the View return type of ViewBinding.getRoot to LinearLayout, so callers can use
   * LinearLayout methods without casting.
   */
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public final LinearLayout breadcrumbLayout;

  @NonNull
  public final ImageView btnBatchMenu;

  @NonNull
  public final ImageView btnCloseSelection;

  @NonNull
  public final ImageView btnCreateFolder;

  @NonNull
  public final ImageView btnParentDirectory;

  @NonNull
  public final ImageView btnSelectAll;

  @NonNull
  public final ImageView btnSelectMode;

  @NonNull
  public final ImageView btnSort;

  @NonNull
  public final ImageView btnToggleView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout selectionToolbar;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final LinearLayout titleLayout;

  @NonNull
  public final TextView tvBreadcrumb;

  /**
   * Despite its tv prefix this field is a LinearLayout, which matches the cast in inflate; code
   * that treats it as a TextView will not compile against it.
   */
  @NonNull
  public final LinearLayout tvEmpty;

  @NonNull
  public final TextView tvSelectionCount;

  @NonNull
  public final TextView tvTitle;

  public FragmentDownloadBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout breadcrumbLayout, @NonNull ImageView btnBatchMenu,
      @NonNull ImageView btnCloseSelection, @NonNull ImageView btnCreateFolder,
      @NonNull ImageView btnParentDirectory, @NonNull ImageView btnSelectAll,
      @NonNull ImageView btnSelectMode, @NonNull ImageView btnSort,
      @NonNull ImageView btnToggleView, @NonNull ImageView ivIcon,
      @NonNull RecyclerView recyclerView, @NonNull LinearLayout selectionToolbar,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull LinearLayout titleLayout,
      @NonNull TextView tvBreadcrumb, @NonNull LinearLayout tvEmpty,
      @NonNull TextView tvSelectionCount, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.breadcrumbLayout = breadcrumbLayout;
    this.btnBatchMenu = btnBatchMenu;
    this.btnCloseSelection = btnCloseSelection;
    this.btnCreateFolder = btnCreateFolder;
    this.btnParentDirectory = btnParentDirectory;
    this.btnSelectAll = btnSelectAll;
    this.btnSelectMode = btnSelectMode;
    this.btnSort = btnSort;
    this.btnToggleView = btnToggleView;
    this.ivIcon = ivIcon;
    this.recyclerView = recyclerView;
    this.selectionToolbar = selectionToolbar;
    this.swipeRefresh = swipeRefresh;
    this.titleLayout = titleLayout;
    this.tvBreadcrumb = tvBreadcrumb;
    this.tvEmpty = tvEmpty;
    this.tvSelectionCount = tvSelectionCount;
    this.tvTitle = tvTitle;
  }

  /**
   * With a non-null parent, the inflater uses it to build the root's layout params from the XML.
   * attachToRoot is false, so the view is not added to parent, and adding it is left to the
   * caller.
   */
  @NonNull
  public static FragmentDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    View rootView = inflater.inflate(R.layout.fragment_download, parent, false);
    int id;
    // Each failed lookup breaks out of this block. id is updated before every lookup so the code
    // after the block knows which one failed.
    missingId: {
      id = R.id.breadcrumbLayout;
      LinearLayout breadcrumbLayout = (LinearLayout) ViewLookup.findChildViewById(rootView, id);
      if (breadcrumbLayout == null) {
        break missingId;
      }

      id = R.id.btnBatchMenu;
      ImageView btnBatchMenu = (ImageView) ViewLookup.findChildViewById(rootView, id);
      if (btnBatchMenu == null) {
        break missingId;
      }

      id = R.id.btnCloseSelection;
      ImageView btnCloseSelection = (ImageView) ViewLookup.findChildViewById(rootView, id);
      if (btnCloseSelection == null) {
        break missingId;
      }

      id = R.id.btnCreateFolder;
      ImageView btnCreateFolder = (ImageView) ViewLookup.findChildViewById(rootView, id);
      if (btnCreateFolder == null) {
        break missingId;
      }

      id = R.id.btnParentDirectory;
      ImageView btnParentDirectory = (ImageView) ViewLookup.findChildViewById(rootView, id);
      if (btnParentDirectory == null) {
        break missingId;
      }

      id = R.id.btnSelectAll;
      ImageView btnSelectAll = (ImageView) ViewLookup.findChildViewById(rootView, id);
      if (btnSelectAll == null) {
        break missingId;
      }

      id = R.id.btnSelectMode;
      ImageView btnSelectMode = (ImageView) ViewLookup.findChildViewById(rootView, id);
      if (btnSelectMode == null) {
        break missingId;
      }

      id = R.id.btnSort;
      ImageView btnSort = (ImageView) ViewLookup.findChildViewById(rootView, id);
      if (btnSort == null) {
        break missingId;
      }

      id = R.id.btnToggleView;
      ImageView btnToggleView = (ImageView) ViewLookup.findChildViewById(rootView, id);
      if (btnToggleView == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView ivIcon = (ImageView) ViewLookup.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      // If the view under this id is not a RecyclerView, the cast throws ClassCastException, which
      // is not turned into the missing-view message.
      RecyclerView recyclerView = (RecyclerView) ViewLookup.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.selectionToolbar;
      LinearLayout selectionToolbar = (LinearLayout) ViewLookup.findChildViewById(rootView, id);
      if (selectionToolbar == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) ViewLookup.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      LinearLayout titleLayout = (LinearLayout) ViewLookup.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.tvBreadcrumb;
      TextView tvBreadcrumb = (TextView) ViewLookup.findChildViewById(rootView, id);
      if (tvBreadcrumb == null) {
        break missingId;
      }

      id = R.id.tvEmpty;
      LinearLayout tvEmpty = (LinearLayout) ViewLookup.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tvSelectionCount;
      TextView tvSelectionCount = (TextView) ViewLookup.findChildViewById(rootView, id);
      if (tvSelectionCount == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) ViewLookup.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order. The root cast fails with
      // ClassCastException if the layout root is not a LinearLayout.
      return new FragmentDownloadBinding((LinearLayout) rootView, breadcrumbLayout, btnBatchMenu,
          btnCloseSelection, btnCreateFolder, btnParentDirectory, btnSelectAll, btnSelectMode,
          btnSort, btnToggleView, ivIcon, recyclerView, selectionToolbar, swipeRefresh, titleLayout,
          tvBreadcrumb, tvEmpty, tvSelectionCount, tvTitle);
    }
    // For example, with every view present except tvSelectionCount, id equals
    // R.id.tvSelectionCount and the message ends in ":id/tvSelectionCount", in the
    // package:type/entry form that Resources.getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Passing null as parent means the layout_ attributes on the root element are not applied when
   * it is inflated.
   */
  @NonNull
  public static FragmentDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null);
  }
}

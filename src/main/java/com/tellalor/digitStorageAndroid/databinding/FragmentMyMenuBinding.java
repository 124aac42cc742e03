/*
 * Inflates fragment_my_menu and checks nineteen children, in the order written, before building a
 * binding. Eleven of them are stored in final fields. The other eight must exist but are not kept:
 * the two CardViews, the NestedScrollView, ivNoBackupIcon and four TextViews. Removing or retyping
 * any of those eight in the layout still breaks inflate, even though no field refers to them. The
 * root must be a ConstraintLayout, the one-argument inflate passes a null parent, and a missing
 * child ends in a NullPointerException that names its id.
 */
package com.tellalor.digitStorageAndroid.databinding;

import app.backup.ViewLookup;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.tellalor.digitStorageAndroid.R;

public final class FragmentMyMenuBinding implements ViewBinding {
  /**
   * Assigned from a ConstraintLayout cast of the inflated root, which inflate performs only after
   * every child lookup succeeds.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public final ImageView btnAddDevice;

  @NonNull
  public final Button btnGoToSetting;

  @NonNull
  public final Button btnManageBackup;

  /**
   * btnScanPhotos is an ImageButton while btnAddDevice is an ImageView. Each cast in inflate must
   * match the layout's widget class, or inflate throws ClassCastException.
   */
  @NonNull
  public final ImageButton btnScanPhotos;

  @NonNull
  public final LinearLayout deviceListContainer;

  @NonNull
  public final LinearLayout emptyDevicesLayout;

  @NonNull
  public final LinearLayout layoutBackupStats;

  @NonNull
  public final LinearLayout llNoBackupTip;

  @NonNull
  public final TextView tvBackupStats;

  @NonNull
  public final TextView tvBackupStatus;

  @NonNull
  public final TextView tvSourceDirectory;

  /**
   * Takes only the eleven stored children, not the eight views that inflate checks without
   * keeping. Arguments are bound by position, so the four consecutive LinearLayouts, from
   * deviceListContainer to llNoBackupTip, and the three trailing TextViews can be swapped without
   * a compile error.
   */
  public FragmentMyMenuBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnAddDevice,
      @NonNull Button btnGoToSetting, @NonNull Button btnManageBackup,
      @NonNull ImageButton btnScanPhotos, @NonNull LinearLayout deviceListContainer,
      @NonNull LinearLayout emptyDevicesLayout, @NonNull LinearLayout layoutBackupStats,
      @NonNull LinearLayout llNoBackupTip, @NonNull TextView tvBackupStats,
      @NonNull TextView tvBackupStatus, @NonNull TextView tvSourceDirectory) {
    this.rootView = rootView;
    this.btnAddDevice = btnAddDevice;
    this.btnGoToSetting = btnGoToSetting;
    this.btnManageBackup = btnManageBackup;
    this.btnScanPhotos = btnScanPhotos;
    this.deviceListContainer = deviceListContainer;
    this.emptyDevicesLayout = emptyDevicesLayout;
    this.layoutBackupStats = layoutBackupStats;
    this.llNoBackupTip = llNoBackupTip;
    this.tvBackupStats = tvBackupStats;
    this.tvBackupStatus = tvBackupStatus;
    this.tvSourceDirectory = tvSourceDirectory;
  }

  @NonNull
  public static FragmentMyMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // attachToRoot is false, so the tree is returned detached; a non-null parent only informs the
    // root's layout params.
    View rootView = inflater.inflate(R.layout.fragment_my_menu, parent, false);
    int id;
    missingId: {
      id = R.id.btnAddDevice;
      ImageView btnAddDevice = (ImageView) ViewLookup.findChildViewById(rootView, id);
      if (btnAddDevice == null) {
        break missingId;
      }

      id = R.id.btnGoToSetting;
      Button btnGoToSetting = (Button) ViewLookup.findChildViewById(rootView, id);
      if (btnGoToSetting == null) {
        break missingId;
      }

      id = R.id.btnManageBackup;
      Button btnManageBackup = (Button) ViewLookup.findChildViewById(rootView, id);
      if (btnManageBackup == null) {
        break missingId;
      }

      id = R.id.btnScanPhotos;
      ImageButton btnScanPhotos = (ImageButton) ViewLookup.findChildViewById(rootView, id);
      if (btnScanPhotos == null) {
        break missingId;
      }

      // cardDevices is checked for presence and class but not passed to the constructor. The card
      // must stay in the layout as a CardView even though the binding gives no access to it.
      id = R.id.cardDevices;
      CardView cardDevices = (CardView) ViewLookup.findChildViewById(rootView, id);
      if (cardDevices == null) {
        break missingId;
      }

      id = R.id.cardPhotoBackup;
      CardView cardPhotoBackup = (CardView) ViewLookup.findChildViewById(rootView, id);
      if (cardPhotoBackup == null) {
        break missingId;
      }

      id = R.id.deviceListContainer;
      LinearLayout deviceListContainer = (LinearLayout) ViewLookup.findChildViewById(rootView, id);
      if (deviceListContainer == null) {
        break missingId;
      }

      id = R.id.emptyDevicesLayout;
      LinearLayout emptyDevicesLayout = (LinearLayout) ViewLookup.findChildViewById(rootView, id);
      if (emptyDevicesLayout == null) {
        break missingId;
      }

      id = R.id.ivNoBackupIcon;
      ImageView ivNoBackupIcon = (ImageView) ViewLookup.findChildViewById(rootView, id);
      if (ivNoBackupIcon == null) {
        break missingId;
      }

      id = R.id.layoutBackupStats;
      LinearLayout layoutBackupStats = (LinearLayout) ViewLookup.findChildViewById(rootView, id);
      if (layoutBackupStats == null) {
        break missingId;
      }

      id = R.id.llNoBackupTip;
      LinearLayout llNoBackupTip = (LinearLayout) ViewLookup.findChildViewById(rootView, id);
      if (llNoBackupTip == null) {
        break missingId;
      }

      // mainScrollView must be the androidx.core NestedScrollView; a plain ScrollView under this
      // id would make this cast throw ClassCastException.
      id = R.id.mainScrollView;
      NestedScrollView mainScrollView = (NestedScrollView) ViewLookup.findChildViewById(rootView, id);
      if (mainScrollView == null) {
        break missingId;
      }

      id = R.id.tvBackupStats;
      TextView tvBackupStats = (TextView) ViewLookup.findChildViewById(rootView, id);
      if (tvBackupStats == null) {
        break missingId;
      }

      id = R.id.tvBackupStatus;
      TextView tvBackupStatus = (TextView) ViewLookup.findChildViewById(rootView, id);
      if (tvBackupStatus == null) {
        break missingId;
      }

      id = R.id.tvNoBackupHint;
      TextView tvNoBackupHint = (TextView) ViewLookup.findChildViewById(rootView, id);
      if (tvNoBackupHint == null) {
        break missingId;
      }

      id = R.id.tvNoBackupTitle;
      TextView tvNoBackupTitle = (TextView) ViewLookup.findChildViewById(rootView, id);
      if (tvNoBackupTitle == null) {
        break missingId;
      }

      id = R.id.tvPhotoBackupTitle;
      TextView tvPhotoBackupTitle = (TextView) ViewLookup.findChildViewById(rootView, id);
      if (tvPhotoBackupTitle == null) {
        break missingId;
      }

      id = R.id.tvSourceDirectory;
      TextView tvSourceDirectory = (TextView) ViewLookup.findChildViewById(rootView, id);
      if (tvSourceDirectory == null) {
        break missingId;
      }

      id = R.id.txtEmptyDevices;
      TextView txtEmptyDevices = (TextView) ViewLookup.findChildViewById(rootView, id);
      if (txtEmptyDevices == null) {
        break missingId;
      }

      // The order here mirrors the constructor's parameters, and the ConstraintLayout cast of the
      // root runs only after all nineteen lookups have succeeded.
      return new FragmentMyMenuBinding((ConstraintLayout) rootView, btnAddDevice, btnGoToSetting,
          btnManageBackup, btnScanPhotos, deviceListContainer, emptyDevicesLayout,
          layoutBackupStats, llNoBackupTip, tvBackupStats, tvBackupStatus, tvSourceDirectory);
    }
    // For example, if only txtEmptyDevices is missing, every earlier lookup succeeds, id ends as
    // R.id.txtEmptyDevices and the message ends in ":id/txtEmptyDevices".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Delegates with a null parent, so layout_ attributes on the ConstraintLayout root are not
   * applied at inflation.
   */
  @NonNull
  public static FragmentMyMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null);
  }
}

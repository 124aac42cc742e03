/*
 * Inflates the bottom-sheet menu layout and checks that its cancel view and menu list exist,
 * throwing a NullPointerException naming the first missing id. After both lookups it casts the
 * root to LinearLayout, then returns a binding that holds no views.
 */
package com.tellalor.digitStorageAndroid.databinding;

import app.backup.ViewLookup;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tellalor.digitStorageAndroid.R;

public final class BottomSheetMenuBinding {
  public BottomSheetMenuBinding() {
  }

  /**
   * Inflates the view hierarchy without requiring parent ViewGroup.
   */
  @NonNull
  public static BottomSheetMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root stays detached.
    View rootView = inflater.inflate(R.layout.bottom_sheet_menu, null, false);
    int id;
    // A failed lookup breaks out past the return with id naming that view, e.g. R.id.menu_list
    // when only the list is absent.
    missingId: {
      id = R.id.btnCancel;
      TextView btnCancel = ViewLookup.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.menu_list;
      ListView menuList = ViewLookup.findChildViewById(rootView, id);
      if (menuList == null) {
        break missingId;
      }

      // Cast after both lookups, so a missing view is reported before a wrong root type.
      LinearLayout rootView_ = (LinearLayout) rootView;

      return new BottomSheetMenuBinding();
    }
    // Resolves the failed id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

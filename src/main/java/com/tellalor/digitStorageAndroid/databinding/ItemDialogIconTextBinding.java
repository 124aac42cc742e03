/*
 * Inflates the dialog icon-and-text item layout unattached and requires an icon image and a text
 * view. It returns an instance with no view fields, or throws a NullPointerException naming the
 * first missing ID.
 */
package com.tellalor.digitStorageAndroid.databinding;

import app.backup.ViewLookup;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tellalor.digitStorageAndroid.R;

public final class ItemDialogIconTextBinding {
  @NonNull
  public static ItemDialogIconTextBinding inflate(@NonNull LayoutInflater inflater) {
    View rootView = inflater.inflate(R.layout.item_dialog_icon_text, null, false);
    // Look up each required child; the first one missing is reported.
    int id;
    missingId: {
      id = R.id.icon;
      ImageView icon = (ImageView) ViewLookup.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // Between the two lookups, a missing icon is reported first. A non-LinearLayout root then
      // fails with ClassCastException before the text view is checked.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.text;
      TextView text = (TextView) ViewLookup.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new ItemDialogIconTextBinding();
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

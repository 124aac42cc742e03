/*
 * Inflates the menu option layout unattached and throws a NullPointerException if inflation yields
 * null. The root itself must be a TextView before an instance with no view fields is returned.
 */
package com.tellalor.digitStorageAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tellalor.digitStorageAndroid.R;

public final class ItemMenuOptionBinding {
  @NonNull
  public static ItemMenuOptionBinding inflate(@NonNull LayoutInflater inflater) {
    View rootView = inflater.inflate(R.layout.item_menu_option, null, false);
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView root = (TextView) rootView;
    return new ItemMenuOptionBinding();
  }
}

/*
 * Inflates the empty device item layout unattached and rejects a null result with a
 * NullPointerException. It casts the root to LinearLayout before returning an instance with no
 * view fields.
 */
package com.tellalor.digitStorageAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.tellalor.digitStorageAndroid.R;

public final class ItemDeviceEmptyBinding {
  @NonNull
  public static ItemDeviceEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    View rootView = inflater.inflate(R.layout.item_device_empty, null, false);
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    LinearLayout root = (LinearLayout) rootView;
    return new ItemDeviceEmptyBinding();
  }
}

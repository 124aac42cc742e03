/*
 * Inflates dialog_device_options and checks twelve children: an ImageView, a LinearLayout and a
 * TextView for each of access, status and wakeup, plus two separators and a title text view.
 * inflate requires every one of them and a LinearLayout root, and throws naming the first child it
 * cannot find.
 */
package com.tellalor.digitStorageAndroid.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tellalor.digitStorageAndroid.R;

public final class DialogDeviceOptionsBinding {
  public static DialogDeviceOptionsBinding inflate(LayoutInflater inflater) {
    View rootView = inflater.inflate(R.layout.dialog_device_options, null, false);
    int id;
    // Lookups go in alphabetical ID order rather than grouped by option. If option_access and
    // icon_status are both missing, the message names icon_status, checked second, because
    // option_access is only fourth.
    missingId: {
      id = R.id.icon_access;
      ImageView iconAccess = ViewBindings.findChildViewById(rootView, id);
      if (iconAccess == null) {
        break missingId;
      }

      id = R.id.icon_status;
      ImageView iconStatus = ViewBindings.findChildViewById(rootView, id);
      if (iconStatus == null) {
        break missingId;
      }

      id = R.id.icon_wakeup;
      ImageView iconWakeup = ViewBindings.findChildViewById(rootView, id);
      if (iconWakeup == null) {
        break missingId;
      }

      id = R.id.option_access;
      // The ID must belong to a LinearLayout or a subclass; the cast made on assignment throws
      // ClassCastException for any other view class.
      LinearLayout optionAccess = ViewBindings.findChildViewById(rootView, id);
      if (optionAccess == null) {
        break missingId;
      }

      id = R.id.option_status;
      LinearLayout optionStatus = ViewBindings.findChildViewById(rootView, id);
      if (optionStatus == null) {
        break missingId;
      }

      id = R.id.option_wakeup;
      LinearLayout optionWakeup = ViewBindings.findChildViewById(rootView, id);
      if (optionWakeup == null) {
        break missingId;
      }

      id = R.id.separator_bottom;
      // Declared as View, so either separator may be any view class without failing the cast.
      View separatorBottom = ViewBindings.findChildViewById(rootView, id);
      if (separatorBottom == null) {
        break missingId;
      }

      id = R.id.separator_top;
      View separatorTop = ViewBindings.findChildViewById(rootView, id);
      if (separatorTop == null) {
        break missingId;
      }

      id = R.id.text_access;
      TextView textAccess = ViewBindings.findChildViewById(rootView, id);
      if (textAccess == null) {
        break missingId;
      }

      id = R.id.text_status;
      TextView textStatus = ViewBindings.findChildViewById(rootView, id);
      if (textStatus == null) {
        break missingId;
      }

      id = R.id.text_wakeup;
      TextView textWakeup = ViewBindings.findChildViewById(rootView, id);
      if (textWakeup == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root view must be a LinearLayout.
      LinearLayout root = (LinearLayout) rootView;
      return new DialogDeviceOptionsBinding();
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

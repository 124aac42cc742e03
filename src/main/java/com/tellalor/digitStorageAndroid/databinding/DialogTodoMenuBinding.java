/*
 * Inflates dialog_todo_menu and checks that the list_menu ListView and the tv_dialog_title text
 * view exist and that the root is a LinearLayout, throwing otherwise.
 */
package com.tellalor.digitStorageAndroid.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.tellalor.digitStorageAndroid.R;

public final class DialogTodoMenuBinding {
  public static DialogTodoMenuBinding inflate(LayoutInflater inflater) {
    View rootView = inflater.inflate(R.layout.dialog_todo_menu, null, false);
    int id;
    // list_menu is checked first, so when both views are absent the message names list_menu and
    // the title is never looked up.
    missingId: {
      id = R.id.list_menu;
      ListView listMenu = ViewBindings.findChildViewById(rootView, id);
      if (listMenu == null) {
        break missingId;
      }

      id = R.id.tv_dialog_title;
      TextView tvDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTitle == null) {
        break missingId;
      }

      // The root view must be a LinearLayout.
      LinearLayout root = (LinearLayout) rootView;
      return new DialogTodoMenuBinding();
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

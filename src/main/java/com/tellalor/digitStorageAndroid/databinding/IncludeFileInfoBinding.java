/*
 * Inflates the file info card layout unattached and checks that fifteen named child views exist,
 * one by one. Each step stores its ID in id before the lookup. When a lookup returns null, the
 * break lands on the code after the block with id naming that child, and it becomes the message of
 * a NullPointerException. The root must be a CardView. An instance holding no view references is
 * returned when every check passes.
 */
package com.tellalor.digitStorageAndroid.databinding;

import app.backup.ViewLookup;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import com.tellalor.digitStorageAndroid.R;

public final class IncludeFileInfoBinding {
  @NonNull
  public static IncludeFileInfoBinding inflate(@NonNull LayoutInflater inflater) {
    View rootView = inflater.inflate(R.layout.include_file_info, null, false);
    // Look up each required child; the first one missing is reported.
    int id;
    missingId: {
      // Lookups run in alphabetical order of ID name. With several children missing, the one
      // earliest in that order is named, so dateTakenRow is reported before typeIcon.
      id = R.id.dateTakenRow;
      LinearLayout dateTakenRow = (LinearLayout) ViewLookup.findChildViewById(rootView, id);
      if (dateTakenRow == null) {
        break missingId;
      }

      id = R.id.durationRow;
      LinearLayout durationRow = (LinearLayout) ViewLookup.findChildViewById(rootView, id);
      if (durationRow == null) {
        break missingId;
      }

      id = R.id.fileDateModified;
      TextView fileDateModified = (TextView) ViewLookup.findChildViewById(rootView, id);
      if (fileDateModified == null) {
        break missingId;
      }

      id = R.id.fileDateTaken;
      TextView fileDateTaken = (TextView) ViewLookup.findChildViewById(rootView, id);
      if (fileDateTaken == null) {
        break missingId;
      }

      id = R.id.fileDuration;
      TextView fileDuration = (TextView) ViewLookup.findChildViewById(rootView, id);
      if (fileDuration == null) {
        break missingId;
      }

      // The CardView cast sits between the fifth and sixth lookups. A missing view among the first
      // five is reported first, while a root type mismatch raises ClassCastException before the
      // remaining ten are checked.
      CardView root = (CardView) rootView;

      id = R.id.fileInfoLayout;
      LinearLayout fileInfoLayout = (LinearLayout) ViewLookup.findChildViewById(rootView, id);
      if (fileInfoLayout == null) {
        break missingId;
      }

      id = R.id.fileName;
      TextView fileName = (TextView) ViewLookup.findChildViewById(rootView, id);
      if (fileName == null) {
        break missingId;
      }

      id = R.id.fileResolution;
      TextView fileResolution = (TextView) ViewLookup.findChildViewById(rootView, id);
      if (fileResolution == null) {
        break missingId;
      }

      id = R.id.fileSize;
      TextView fileSize = (TextView) ViewLookup.findChildViewById(rootView, id);
      if (fileSize == null) {
        break missingId;
      }

      id = R.id.fileType;
      TextView fileType = (TextView) ViewLookup.findChildViewById(rootView, id);
      if (fileType == null) {
        break missingId;
      }

      id = R.id.infoList;
      LinearLayout infoList = (LinearLayout) ViewLookup.findChildViewById(rootView, id);
      if (infoList == null) {
        break missingId;
      }

      id = R.id.pageCount;
      TextView pageCount = (TextView) ViewLookup.findChildViewById(rootView, id);
      if (pageCount == null) {
        break missingId;
      }

      id = R.id.pageCountRow;
      LinearLayout pageCountRow = (LinearLayout) ViewLookup.findChildViewById(rootView, id);
      if (pageCountRow == null) {
        break missingId;
      }

      id = R.id.resolutionRow;
      LinearLayout resolutionRow = (LinearLayout) ViewLookup.findChildViewById(rootView, id);
      if (resolutionRow == null) {
        break missingId;
      }

      id = R.id.typeIcon;
      ImageView typeIcon = (ImageView) ViewLookup.findChildViewById(rootView, id);
      if (typeIcon == null) {
        break missingId;
      }

      return new IncludeFileInfoBinding();
    }
    // Only reached via break, and id still holds the ID assigned just before the failed lookup.
    // For example, it holds R.id.pageCount if that text view is absent while every view checked
    // before it exists.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

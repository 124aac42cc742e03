/*
 * Holds typed references to the views of the activity_directory_picker layout. inflate looks up
 * four required IDs in order and builds the binding only when all four are found. Otherwise it
 * throws a NullPointerException naming the first missing ID.
 */
package com.tellalor.digitStorageAndroid.databinding;

import app.backup.ViewLookup;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;


import androidx.viewbinding.ViewBinding;

import com.tellalor.digitStorageAndroid.R;

public final class ActivityDirectoryPickerBinding implements ViewBinding {
    /**
     * The inflated root; inflate casts it to LinearLayout, so the layout's root element must be
     * one.
     */
    public final LinearLayout rootView;

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public final Button btnCancel;

    public final Button btnSelectDirectory;

    public final LinearLayout layoutCommonPaths;

    public final TextView tvNoCommonPaths;

    /**
     * Only assigns fields; when the binding comes from inflate, all five arguments are non-null.
     */
    public ActivityDirectoryPickerBinding(LinearLayout rootViewParam,
            Button btnCancelParam,
            Button btnSelectDirectoryParam,
            LinearLayout layoutCommonPathsParam,
            TextView tvNoCommonPathsParam) {
        this.rootView=rootViewParam;

        this.btnCancel=btnCancelParam;

        this.btnSelectDirectory=btnSelectDirectoryParam;

        this.layoutCommonPaths=layoutCommonPathsParam;

        this.tvNoCommonPaths=tvNoCommonPathsParam;
    }

    public static ActivityDirectoryPickerBinding inflate(LayoutInflater inflater) {

        View view2 = inflater.inflate(R.layout.activity_directory_picker, null, false);

        // id tracks the ID being checked, so a failed lookup leaves it naming the missing view. If
        // layoutCommonPaths is absent, the message names layoutCommonPaths.
        int id=R.id.btnCancel;

        Button btnCancel = (Button)ViewLookup.findChildViewById(view2, id);
        if (btnCancel != null) {

            id=R.id.btnSelectDirectory;

            Button btnSelectDirectory = (Button)ViewLookup.findChildViewById(view2, id);
            if (btnSelectDirectory != null) {

                id=R.id.layoutCommonPaths;

                LinearLayout layoutCommonPaths = (LinearLayout)ViewLookup.findChildViewById(view2, id);
                if (layoutCommonPaths != null) {

                    id=R.id.tvNoCommonPaths;

                    TextView tvNoCommonPaths = (TextView)ViewLookup.findChildViewById(view2, id);
                    // The only successful return; it requires all four lookups to have succeeded.
                    if (tvNoCommonPaths != null)
                        return new ActivityDirectoryPickerBinding((LinearLayout)view2,
                            btnCancel, btnSelectDirectory, layoutCommonPaths,
                            tvNoCommonPaths);
                }
            }
        }

        // Reached only after a null lookup; getResourceName gives the full package:id/name form
        // used in the message.
        String resourceName = view2.getResources().getResourceName(id);

        NullPointerException nullErrorPointer = new NullPointerException("Missing required view with ID: ".concat(resourceName));

        throw nullErrorPointer;
    }
}

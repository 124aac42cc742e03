/*
 * Inflates activity_container with no parent, requires a non-null root and casts it to
 * FrameLayout, then returns an empty binding that keeps no view references.
 */
package com.tellalor.digitStorageAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.tellalor.digitStorageAndroid.R;

public final class ActivityContainerBinding {
    public static ActivityContainerBinding inflate(LayoutInflater inflater) {
        View root= inflater.inflate(R.layout.activity_container, null, false);

        if (root == null)     throw new NullPointerException("rootView");

        // 根布局必须是 FrameLayout
        FrameLayout view=(FrameLayout) root;

        return new ActivityContainerBinding();
    }
}

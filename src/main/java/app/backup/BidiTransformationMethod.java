/*
 * A text transformation that wraps another TransformationMethod, which may be null, and runs it
 * first. It then passes the result through FeatureFlags processing when that singleton reports
 * load state 1. In edit mode the text comes back untouched, and focus changes are passed on to the
 * wrapped method.
 */
package app.backup;

import android.graphics.Rect;
import android.text.method.TransformationMethod;
import android.view.View;

// Implementation of transformation that wraps existing transformation
public final class BidiTransformationMethod implements TransformationMethod {

    /** The existing transformation. */
    public final TransformationMethod wrapped;

    public BidiTransformationMethod(TransformationMethod wrapped) {
        this.wrapped = wrapped;
    }

    @Override
    public final CharSequence getTransformation(CharSequence text, View view) {
        // Edit mode skips both the wrapped transformation and the FeatureFlags pass.
        if (view.isInEditMode()) {
            return text;
        }
        // With no wrapped transformation, the raw text goes straight to the FeatureFlags step.
        if (wrapped != null) {
            text = wrapped.getTransformation(text, view);
        }

        if (text != null) {
            FeatureFlags flags = FeatureFlags.get();
            // Only load state 1 triggers processing, and then over the whole range from 0 to
            // length. Any other state returns the wrapped result unchanged.
            if (flags.getLoadState() == 1) {
                text = flags.process(text, 0, text.length());
            }
        }
        return text;
    }

    @Override
    public final void onFocusChanged(View view, CharSequence sourceText, boolean focused, int direction, Rect previouslyFocusedRect) {
        if (wrapped != null) {
            wrapped.onFocusChanged(view, sourceText, focused, direction, previouslyFocusedRect);
        }
    }
}

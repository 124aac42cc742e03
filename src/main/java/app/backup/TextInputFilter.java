/*
 * Input filter that routes text through the FeatureFlags singleton according to its mode.
 * Edit-mode previews and unlisted modes pass text through. Mode 1 processes inserted text, while
 * modes 0 and 3 register a watcher and leave the text unchanged.
 */
package app.backup;

import android.text.InputFilter;
import android.text.Spanned;
import android.widget.TextView;

public final class TextInputFilter implements InputFilter {
    public EmojiTextWatcher watcher;
    public final TextView textView;

    public TextInputFilter(TextView textView) {
        this.textView = textView;
    }

    @Override
    public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        TextView textView = this.textView;
        int mode;

        if (textView.isInEditMode()) {
            return source;
        }
        mode = FeatureFlags.getInstance().getMode();
        if (mode != 0) {
            if (mode == 1) {
                // Skips the case where the view's whole current text fills an empty field at
                // position 0; otherwise only the start to end slice is processed, so source "xyab"
                // with start 2 and end 4 sends just "ab".
                if (dest.length() != 0 || dstart != 0 || dend != 0 || source != textView.getText()) {
                    if (source == null) {
                        return source;
                    }
                    if (!(start == 0 && end == source.length())) {
                        source = source.subSequence(start, end);
                    }
                    return FeatureFlags.getInstance().processText(source, 0, source.length());
                }
                return source;
            } else if (mode != 3) {
                return source;
            }
        }
        FeatureFlags instance = FeatureFlags.getInstance();
        // The watcher is built once and reused on later calls.
        if (this.watcher == null) {
            this.watcher = new EmojiTextWatcher(this.textView, this);
        }
        instance.register(this.watcher);
        return source;
    }
}

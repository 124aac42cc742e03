/*
 * Adds emoji2 support to one TextView through an EmojiTextViewHelper. loadAttributes reads the
 * emojiCompatEnabled style attribute and turns the helper on or off. The other methods forward
 * filters, all-caps and enabling to the same helper.
 */
package app.backup;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.widget.TextView;
import androidx.emoji2.viewsintegration.EmojiTextViewHelper;

public final class EmojiTextSupport {
    public final EmojiTextViewHelper helper;
    public final TextView textView;

    public EmojiTextSupport(TextView textView) {
        this.textView = textView;
        this.helper = new EmojiTextViewHelper(textView);
    }

    /**
     * Returns whatever array the helper builds from the given filters; callers should use the
     * result instead of the array they passed.
     */
    public final InputFilter[] processFilters(InputFilter[] priority) {
        return this.helper.getFilters(priority);
    }

    /**
     * Reads the attribute from the view's own context with the given default style attribute and
     * no default style resource.
     */
    public final void loadAttributes(AttributeSet attrs, int defStyleAttr) {
        Context context1 = this.textView.getContext();
        TypedArray obtainStyledAttributes = context1.obtainStyledAttributes(attrs, Styleables.AppCompatTextView, defStyleAttr, 0);

        boolean enabled;
        try {
            int attrIndex = Styleables.AppCompatTextView_emojiCompatEnabled;
            // When the attribute is absent, emoji support defaults to enabled.
            if (obtainStyledAttributes.hasValue(attrIndex)) {
                enabled = obtainStyledAttributes.getBoolean(attrIndex, true);
            } else {
                enabled = true;
            }
        } finally {
            // Recycling in finally returns the TypedArray even if reading the attribute throws.
            obtainStyledAttributes.recycle();
        }

        this.applyEnabled(enabled);
    }

    /**
     * Forwards to the helper's setAllCaps (AppCompatEmojiTextHelper's), while applyEnabled forwards
     * to its setEnabled; these are separate calls.
     */
    public final void setEnabled(boolean enabled) {
        this.helper.setAllCaps(enabled);
    }

    /**
     * Used by loadAttributes after the attribute is read.
     */
    public final void applyEnabled(boolean enabled) {
        this.helper.setEnabled(enabled);
    }
}

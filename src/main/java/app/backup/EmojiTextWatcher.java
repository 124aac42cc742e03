/*
 * Watches an EditText and, on each text change, hands the newly inserted text to the shared
 * FeatureFlags instance for processing. When its load state is 0 or 3, it instead registers a
 * WeakRefAction with that instance. refreshEmojis reprocesses a whole field and puts the selection
 * back where it was.
 */
package app.backup;

import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.widget.EditText;

public final class EmojiTextWatcher implements TextWatcher {
    public final boolean bypassCheck;
    public final EditText editText;
    public boolean enabled;
    public WeakRefAction spanWatcher;

    public EmojiTextWatcher(EditText editText) {
        this.editText = editText;
        // The constructor fixes bypassCheck to false, so onTextChanged acts only once
        // FeatureFlags.isConfigured() is true.
        this.bypassCheck = false;
        this.enabled = true;
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        EditText editText = this.editText;
        // Skips layout-editor previews, disabled watchers, non-Spannable text, and changes that
        // replaced more characters than they added (before i2 greater than count i3), such as pure
        // deletions.
        if (editText.isInEditMode() || !this.enabled || i2 > i3 || !(charSequence instanceof Spannable)) {
            return;
        }
        if (this.bypassCheck || FeatureFlags.isConfigured()) {
            int replaceStrategy = FeatureFlags.getInstance().getLoadState();
            if (replaceStrategy == 0 || replaceStrategy == 3) {
                FeatureFlags featureFlags = FeatureFlags.getInstance();
                // The WeakRefAction is created once and reused, so repeated changes register the
                // same object.
                if (this.spanWatcher == null) {
                    this.spanWatcher = new WeakRefAction(editText);
                }
                featureFlags.registerSpanWatcher(this.spanWatcher);
                return;
            }
            if (replaceStrategy != 1) {
                return;
            }
            // Only the inserted span is processed: typing 2 characters at index 5 gives the range
            // 5 to 7.
            FeatureFlags.getInstance().processText((Spannable) charSequence, i, i + i3);
        }
    }

    public static void refreshEmojis(EditText editText, int i) {
        // Runs only for state 1 on a non-null view that is attached to a window; any other state
        // leaves the text untouched.
        if (i == 1 && editText != null && editText.isAttachedToWindow()) {
            Editable editableText = editText.getEditableText();
            int selectionStart = Selection.getSelectionStart(editableText);
            int selectionEnd = Selection.getSelectionEnd(editableText);
            FeatureFlags featureFlags = FeatureFlags.getInstance();
            int length;
            if (editableText == null) {
                length = 0;
            } else {
                length = editableText.length();
            }
            featureFlags.processText(editableText, 0, length);
            // Selection offsets are -1 when unset; if both are valid the range is restored, and if
            // only one is, the cursor collapses to it.
            if (selectionStart >= 0 && selectionEnd >= 0) {
                Selection.setSelection(editableText, selectionStart, selectionEnd);
            } else if (selectionStart >= 0) {
                Selection.setSelection(editableText, selectionStart);
            } else if (selectionEnd >= 0) {
                Selection.setSelection(editableText, selectionEnd);
            }
        }
    }
}

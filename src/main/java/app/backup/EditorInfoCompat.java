/*
 * Sets the editor's initial surrounding text, declaring that it starts at offset 0.
 */
package app.backup;

import android.view.inputmethod.EditorInfo;

public abstract class EditorInfoCompat {
    public static void setInitialSurroundingText(EditorInfo editorInfo, CharSequence charSequence) {
        editorInfo.setInitialSurroundingSubText(charSequence, 0);
    }
}

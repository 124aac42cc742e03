/*
 * Moves a SearchHost's text watcher and controller from its current EditText to the one inside a
 * given TextInputLayout. The old field loses its watcher, and loses its focus listener only when
 * that listener is the controller's own, so a listener set elsewhere survives. The new field,
 * which may be null, gets the watcher. The controller is then pointed at the new field and
 * refreshed.
 */
package app.backup;

import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;

public final class EditTextAttacher {
    public final SearchHost holder;

    public EditTextAttacher(SearchHost searchHost) {
        this.holder = searchHost;
    }

    public final void attachEditText(TextInputLayout textInputLayout) {
        SearchHost searchHost = this.holder;
        // If the same field is already attached, returning early keeps the watcher from being
        // added twice.
        if (searchHost.editText == textInputLayout.getEditText()) {
            return;
        }
        TextView textView = searchHost.editText;
        SearchTextWatcher searchTextWatcher = searchHost.watcher;
        if (textView != null) {
            textView.removeTextChangedListener(searchTextWatcher);
            if (searchHost.editText.getOnFocusChangeListener() == searchHost.getController().getFocusChangeListener()) {
                searchHost.editText.setOnFocusChangeListener(null);
            }
        }
        searchHost.editText = textInputLayout.getEditText();
        EditText editText = searchHost.editText;
        if (editText != null) {
            editText.addTextChangedListener(searchTextWatcher);
        }
        searchHost.getController().setEditText(searchHost.editText);
        searchHost.updateController(searchHost.getController());
    }
}

/*
 * Forwards edit events to the owner's controller, which is fetched again on every event:
 * onBeforeTextChanged before a change and onTextChanged after it. The watcher's own onTextChanged
 * is inherited from SimpleTextWatcher.
 */
package app.backup;

import android.text.Editable;

// ========== SearchTextWatcher.java ==========
public final class SearchTextWatcher extends SimpleTextWatcher {
    public final SearchHost owner;

    public SearchTextWatcher(SearchHost deviceDetailActivity) {
        this.owner = deviceDetailActivity;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        owner.getController().onTextChanged();
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int countUp) {
        owner.getController().onBeforeTextChanged();
    }
}

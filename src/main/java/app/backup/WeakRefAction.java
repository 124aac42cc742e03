/*
 * Callback whose behaviour depends on which constructor made it: built from an EditText (mode 0)
 * it refreshes that field's emojis when shown and ignores dismissal; built from a Dismissible
 * (mode 1) it dismisses the target both when shown and when dismissed. The target is held weakly,
 * so this action does not keep it alive.
 */
package app.backup;

import android.widget.EditText;

import java.lang.ref.WeakReference;

public final class WeakRefAction extends Action {
    public final int mode;
    public final WeakReference ref;

    public WeakRefAction(Dismissible dismissible) {
        super();
        this.mode = 1;
        this.ref = new WeakReference(dismissible);
    }

    public WeakRefAction(EditText editText) {
        super();
        this.mode = 0;
        this.ref = new WeakReference(editText);
    }

    @Override
    public final void onShown() {
        switch (this.mode) {
            case 0:
                EmojiTextWatcher.refreshEmojis((EditText) this.ref.get(), 1);
                return;
            default:
                Dismissible dismissible = (Dismissible) this.ref.get();
                // A target already collected is skipped without error.
                if (dismissible != null) {
                    dismissible.dismiss();
                    return;
                }
                return;
        }
    }

    @Override
    public void onDismissed() {
        switch (this.mode) {
            case 0:
                return;
            default:
                Dismissible dismissible = (Dismissible) this.ref.get();
                if (dismissible != null) {
                    dismissible.dismiss();
                    return;
                }
                return;
        }
    }
}

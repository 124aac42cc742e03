package app.backup;

/**
 * A dialog's chosen option: the action to run before the dialog closes.
 */
public final class DialogResult {
    /**
     * Final, so the option's action cannot be replaced after construction.
     */
    public final Runnable action;

    public DialogResult(Runnable action) {
        this.action = action;
    }
}

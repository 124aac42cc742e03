package app.backup;

/**
 * Told once when the work it waits for is ready (onShown) or has failed (onDismissed); each does
 * nothing unless overridden.
 */
public abstract class Action {
    public void onShown() {
    }

    public void onDismissed() {
    }
}

package app.backup;

import androidx.emoji2.text.EmojiCompat;

/**
 * Told once when the work it waits for is ready (onShown) or has failed (onDismissed); each does
 * nothing unless overridden.
 */
public abstract class Action extends EmojiCompat.InitCallback {
    public void onShown() {
    }

    public void onDismissed() {
    }

    /** EmojiCompat's load ended: onShown when it succeeded, onDismissed when it failed. */
    @Override
    public void onInitialized() {
        onShown();
    }

    @Override
    public void onFailed(Throwable throwable) {
        // The throwable is not passed on, so onDismissed only learns that loading failed.
        onDismissed();
    }
}

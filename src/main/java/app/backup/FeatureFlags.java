package app.backup;

import androidx.emoji2.text.EmojiCompat;

/**
 * The configured EmojiCompat as the copied emoji text helpers reach it; each call hands on to
 * androidx.emoji2. Load states: 0 loading, 1 loaded, 2 failed, 3 not started.
 */
public final class FeatureFlags {
    public final EmojiCompat emojiCompat;

    private FeatureFlags(EmojiCompat emojiCompat) {
        this.emojiCompat = emojiCompat;
    }

    /** Whether an EmojiCompat has been configured; get() throws until one has. */
    public static boolean isConfigured() {
        return EmojiCompat.isConfigured();
    }

    public static FeatureFlags get() {
        // Each call wraps the same process-wide EmojiCompat in a new FeatureFlags; throws
        // IllegalStateException until one is configured.
        return new FeatureFlags(EmojiCompat.get());
    }

    public static FeatureFlags getInstance() {
        // Same as get(): another wrapper over the same instance.
        return new FeatureFlags(EmojiCompat.get());
    }

    public int getLoadState() {
        return emojiCompat.getLoadState();
    }

    public void load() {
        emojiCompat.load();
    }

    /** text with the emoji between start and end replaced by spans once loading succeeded. */
    public CharSequence process(CharSequence text, int start, int end) {
        return emojiCompat.process(text, start, end);
    }

    public CharSequence processText(CharSequence text, int start, int end) {
        // Same as process.
        return emojiCompat.process(text, start, end);
    }

    /** callback hears when loading ends, at once if it already has. */
    public void register(EmojiCompat.InitCallback callback) {
        emojiCompat.registerInitCallback(callback);
    }

    public void registerSpanWatcher(EmojiCompat.InitCallback callback) {
        // Same registration as register; only the name differs.
        emojiCompat.registerInitCallback(callback);
    }
}

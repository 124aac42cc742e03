package app.backup;

public final class EmojiInitTask implements Runnable {
    @Override
    public final void run() {
        try {
            int level = TraceConfig.level;
            // Begin and end stay paired through finally, so the trace section closes even when
            // loading throws.
            Tracing.beginSection("EmojiCompat.EmojiCompatInitializer.run");
            // Loading is skipped when no instance has been created yet.
            if (FeatureFlags.isConfigured()) {
                FeatureFlags.get().load();
            }
        } finally {
            int level = TraceConfig.level;
            Tracing.endSection();
        }
    }
}

/*
 * Runnable that loads the configured feature-flag instance inside a named trace section. The
 * section ends in finally, so it closes even if loading throws, and nothing loads when the flags
 * are unconfigured.
 */
package app.backup;

import android.os.Build;
import androidx.core.os.TraceCompat;

public final class EmojiInitTask implements Runnable {
    @Override
    public final void run() {
        try {
            int level = Build.VERSION.SDK_INT;
            TraceCompat.beginSection("EmojiCompat.EmojiCompatInitializer.run");
            if (FeatureFlags.isConfigured()) {
                FeatureFlags.get().load();
            }
        } finally {
            int level = Build.VERSION.SDK_INT;
            TraceCompat.endSection();
        }
    }
}

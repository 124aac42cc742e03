/*
 * Wraps an emoji metadata load callback so that the loading thread pool is shut down once loading
 * finishes, whether it succeeded or failed. Each callback forwards to the delegate first and shuts
 * the executor down in a finally block, so the shutdown still happens if the delegate throws.
 */
package app.backup;

import androidx.emoji2.text.EmojiCompat;
import androidx.emoji2.text.MetadataRepo;
import java.util.concurrent.ThreadPoolExecutor;

public final class ExecutorCallbackWrapper extends EmojiCompat.MetadataRepoLoaderCallback {
    public final EmojiCompat.MetadataRepoLoaderCallback delegate;
    public final ThreadPoolExecutor executor;

    public ExecutorCallbackWrapper(EmojiCompat.MetadataRepoLoaderCallback bundleUtil, ThreadPoolExecutor threadPoolExecutor) {
        this.delegate = bundleUtil;
        this.executor = threadPoolExecutor;
    }

    @Override
    public final void onFailed(Throwable th) {
        ThreadPoolExecutor threadPoolExecutor = this.executor;
        try {
            this.delegate.onFailed(th);
        } finally {
            threadPoolExecutor.shutdown();
        }
    }

    @Override
    public final void onLoaded(MetadataRepo resourceContext) {
        ThreadPoolExecutor threadPoolExecutor = this.executor;
        try {
            this.delegate.onLoaded(resourceContext);
        } finally {
            threadPoolExecutor.shutdown();
        }
    }
}

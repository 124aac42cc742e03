package app.backup;

import java.util.concurrent.ThreadPoolExecutor;

/**
 * Forwards one result or error, then shuts the executor down even if the delegate throws, so no
 * new tasks are accepted after the first callback.
 */
public final class ExecutorCallbackWrapper extends BundleUtil {
    public final BundleUtil delegate;
    public final ThreadPoolExecutor executor;

    public ExecutorCallbackWrapper(BundleUtil bundleUtil, ThreadPoolExecutor threadPoolExecutor) {
        this.delegate = bundleUtil;
        this.executor = threadPoolExecutor;
    }

    @Override
    public final void onError(Throwable th) {
        ThreadPoolExecutor threadPoolExecutor = this.executor;
        try {
            this.delegate.onError(th);
        } finally {
            threadPoolExecutor.shutdown();
        }
    }

    @Override
    public final void onResult(ResourceContext resourceContext) {
        ThreadPoolExecutor threadPoolExecutor = this.executor;
        try {
            this.delegate.onResult(resourceContext);
        } finally {
            threadPoolExecutor.shutdown();
        }
    }
}

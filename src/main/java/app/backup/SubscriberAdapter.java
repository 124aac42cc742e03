/*
 * Passes subscription events to a ThreadManager. Errors go to its listener's onFailure. On
 * subscribe, it stores the subscription, builds a FileCallback from it, and then tells the
 * listener it is ready.
 */
package app.backup;

public final class SubscriberAdapter extends BundleUtil {
    public final ThreadManager manager;

    public SubscriberAdapter(ThreadManager threadManager) {
        this.manager = threadManager;
    }

    @Override
    public final void onError(Throwable throwable) {
        this.manager.listener.onFailure(throwable);
    }

    @Override
    public final void onSubscribe(Subscription subscription) {
        ThreadManager threadManager = this.manager;
        // The subscription is stored first because the FileCallback is built from this field.
        // onReady is called last, so the listener already sees both in place.
        threadManager.subscription = subscription;
        threadManager.fileCallback = new FileCallback(threadManager.subscription, new RetryPolicy(23), threadManager.listener.executor);
        threadManager.listener.onReady();
    }
}

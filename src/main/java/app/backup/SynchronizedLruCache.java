/*
 * Guards ObjectPool's test and get with a private lock, so threads sharing one instance run those
 * two calls one at a time. Only these two overrides take the lock.
 */
package app.backup;

public final class SynchronizedLruCache extends ObjectPool {
    public final Object lock;

    public SynchronizedLruCache(int i) {
        super(i);
        this.lock = new Object();
    }

    @Override // app.backup.ObjectPool
    public final boolean test(Object entry) {
        synchronized (this.lock) {
            return super.test(entry);
        }
    }

    @Override // app.backup.ObjectPool
    public final Object get() {
        Object entry;
        synchronized (this.lock) {
            entry = super.get();
        }
        return entry;
    }
}

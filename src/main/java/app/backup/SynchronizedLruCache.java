package app.backup;

/**
 * Every put and take on the pool runs under one private lock, so callers on different threads do
 * not corrupt the shared pool.
 */
public final class SynchronizedLruCache extends ObjectPool {
    public final Object lock;

    public SynchronizedLruCache(int i) {
        super(i);
        this.lock = new Object();
    }

    @Override // app.backup.ObjectPool
    public final boolean put(Object entry) {
        synchronized (this.lock) {
            return super.put(entry);
        }
    }

    @Override // app.backup.ObjectPool
    public final Object take() {
        Object entry;
        synchronized (this.lock) {
            entry = super.take();
        }
        return entry;
    }
}

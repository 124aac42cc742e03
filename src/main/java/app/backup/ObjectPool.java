/*
 * A fixed-capacity LIFO pool. get hands out the most recently stored object, or null when the pool
 * is empty. test stores an object if there is room and returns false when the pool is full. The
 * no-argument constructor gives a capacity of 256.
 */
package app.backup;

/**
 * {@link ConditionalSupplier} 用于对象重用。此池本身不做同步，需要在外部进行同步。
 */
public class ObjectPool implements ConditionalSupplier {
    public final Object[] pool;
    public int size;

    public ObjectPool(int maxPoolSize) {
        if (maxPoolSize <= 0) {
            throw new IllegalArgumentException("The max pool size must be > 0");
        }
        this.pool = new Object[maxPoolSize];
    }

    public ObjectPool() {
        this.pool = new Object[256];
    }

    @Override
    public Object get() {
        if (size > 0) {
            int newSize = size - 1;
            Object item = pool[newSize];
            pool[newSize] = null;
            size = newSize;
            return item;
        }
        return null;
    }

    @Override
    public boolean test(Object element) {
        // Offering an instance the pool already holds throws; the check is by identity.
        for (int i = 0; i < size; i++) {
            if (pool[i] == element) {
                throw new IllegalStateException("Already in the pool!");
            }
        }
        if (size < pool.length) {
            pool[size] = element;
            size++;
            return true;
        }
        return false;
    }

    /**
     * Unlike test, add skips the duplicate check and silently drops the instance when the pool is
     * full.
     */
    public void add(Object instance) {
        if (size < pool.length) {
            pool[size] = instance;
            size++;
        }
    }
}

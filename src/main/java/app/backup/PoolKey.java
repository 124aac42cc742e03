/*
 * Mutable key made of a start, an end and an object, reused through a shared static ArrayDeque.
 * obtain takes a pooled instance under a lock on the deque, or creates a new one when the pool is
 * empty. It then sets key and resets start and end to 0.
 */
package app.backup;

import java.util.ArrayDeque;

public final class PoolKey {
    public static final ArrayDeque<PoolKey> POOL;
    public int start;
    public int end;
    public Object key;

    static {
        // reading the table makes sure its class is initialised before the pool
        char[] chars = CharTable.CHARS;
        POOL = new ArrayDeque<>(0);
    }

    public static PoolKey obtain(Object key) {
        PoolKey poolKey;
        ArrayDeque<PoolKey> arrayDeque = POOL;
        synchronized (arrayDeque) {
            // Only the poll is synchronized. The polled instance has already left the deque, so no
            // other obtain call can return it while its fields are being reset.
            poolKey = arrayDeque.poll();
        }
        if (poolKey == null) {
            poolKey = new PoolKey();
        }
        poolKey.key = key;
        poolKey.end = 0;
        poolKey.start = 0;
        return poolKey;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof PoolKey) {
            PoolKey poolKey = (PoolKey) obj;
            // key must be non-null. Because start, end and key are public and mutable, changing
            // them while the key sits in a hash map breaks lookups for it.
            return poolKey.end == this.end && poolKey.start == this.start && poolKey.key.equals(this.key);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return (((this.start * 31) + this.end) * 31) + this.key.hashCode();
    }
}

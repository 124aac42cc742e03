package app.backup;

import java.util.ArrayDeque;
import com.bumptech.glide.util.LruCache;

/**
 * Pool whose evicted keys go back to the shared PoolKey deque; the second argument is ignored.
 */
public final class BehaviorRecycler extends LruCache {
    // Returns the removed key to the shared pool so it can be reused.
    @Override
    public final void onItemEvicted(final Object o, final Object o2) {
        final PoolKey key = (PoolKey)o;
        final ArrayDeque pool = PoolKey.POOL;
        // Other users of POOL must lock the same deque to stay consistent.
        synchronized (pool) {
            pool.offer(key);
        }
    }

    public BehaviorRecycler(long pool1) {
        super(pool1);
    }
}

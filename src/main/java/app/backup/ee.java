package app.backup;

import com.bumptech.glide.load.engine.cache.MemoryCache.ResourceRemovedListener;

/** A memory cache (as Glide's MemoryCache): told of removals through its listener, trimmed on demand. */
public interface ee {
    void setListener(ResourceRemovedListener listener);

    /**
     * Empties the whole cache, whereas onTrimMemory trims according to the level.
     */
    void clearMemory();

    void onTrimMemory(int level);
}

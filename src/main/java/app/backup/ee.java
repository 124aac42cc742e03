package app.backup;

/** A memory cache (as Glide's MemoryCache): told of removals through its listener, trimmed on demand. */
public interface ee {
    void setListener(Listener listener);

    void clearMemory();

    void onTrimMemory(int level);
}

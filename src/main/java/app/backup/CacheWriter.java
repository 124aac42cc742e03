/*
 * A named entry whose computeValue writes the stored index at the stored offset to the cache's
 * stream. An IOException goes to the cache's fail method instead of propagating, and the result is
 * -1 either way.
 */
package app.backup;

import java.io.IOException;

public final class CacheWriter extends NamedEntry {
    public final CacheFile cache;
    public final int index;
    public final long offset;

    public CacheWriter(String name, CacheFile cache, int index, long offset) {
        super(name, true);
        this.cache = cache;
        this.index = index;
        this.offset = offset;
    }

    @Override
    public final long computeValue() {
        CacheFile cache = this.cache;

        try {
            CacheStream stream = cache.stream;
            int index = this.index;
            long offset = this.offset;
            // The arguments go in offset-then-index order.
            stream.write(offset, index);
        } catch (IOException e) {
            cache.fail(e);
        }

        return -1L;
    }
}

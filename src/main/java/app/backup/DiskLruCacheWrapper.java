/*
 * File-backed cache of backup entries, keyed by a safe key derived from each FileRequest. The
 * LruCacheBase behind it is opened on first use with maxSize and reused afterwards. getFile
 * returns the first file of an entry. saveTo makes writers of the same key take turns through a
 * per-key WriteLock from keyLocker, writes only when the key is absent, and then commits or aborts
 * the edit.
 */
package app.backup;

import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Objects;

public final class DiskLruCacheWrapper implements BackupFileStore {
    public final long maxSize;
    public final File directory;
    public LruCacheBase diskLruCache;
    public final PreBuiltBitmapEngine systemProvider = new PreBuiltBitmapEngine(12);
    public final KeyLocker keyLocker = new KeyLocker(20);

    public DiskLruCacheWrapper(File directory) {
        this.maxSize = 262144000L;
        this.directory = directory;
    }

    /**
     * Synchronized so that concurrent first callers open the cache only once; if open throws, the
     * field stays null and the next call tries again.
     */
    public synchronized LruCacheBase getDiskLruCache() throws IOException {
        if (this.diskLruCache == null) {
            this.diskLruCache = LruCacheBase.open(directory, this.maxSize);
        }
        return this.diskLruCache;
    }

    @Override
    public File getFile(FileRequest filePool) {
        String called = systemProvider.getSafeKey(filePool);
        if (Log.isLoggable("DiskLruCacheWrapper", 2)) {
            Objects.toString(filePool);
        }
        CacheSnapshot currentValue = null;
        try {
            CacheSnapshot value = getDiskLruCache().get(called);
            if (value != null) {
                currentValue = value;
                return ((File[]) currentValue.files)[0];
            }
        } catch (IOException e) {
            if (Log.isLoggable("DiskLruCacheWrapper", 5)) {
            }
        }
        // A missing entry and a read IOException both end here with null.
        return null;
    }

    @Override
    public void saveTo(FileRequest key, FileCallback callback) {
        String safeKey = systemProvider.getSafeKey(key);
        // Acquire the per-key write lock, reusing a pooled one when available.
        WriteLock writeLock;
        // The lookup, pooled reuse and holders count happen under the keyLocker monitor, but the
        // blocking lock() below is taken outside it, so a writer waiting on one key does not hold
        // up other keys.
        synchronized (keyLocker) {
            writeLock = (WriteLock) ((HashMap) keyLocker.locks).get(safeKey);
            if (writeLock == null) {
                LockPool pool = (LockPool) keyLocker.pool;
                synchronized (pool.queue) {
                    writeLock = (WriteLock) pool.queue.poll();
                }
                if (writeLock == null) {
                    writeLock = new WriteLock();
                }
                ((HashMap) keyLocker.locks).put(safeKey, writeLock);
            }
            writeLock.holders++;
        }
        writeLock.lock.lock();
        try {
            if (Log.isLoggable("DiskLruCacheWrapper", 2)) {
                Objects.toString(key);
            }
            try {
                LruCacheBase diskCache = getDiskLruCache();
                CacheSnapshot current = diskCache.get(safeKey);
                // An existing entry is left untouched, so the first completed write for a key wins
                // and later saves do nothing.
                if (current == null) {
                    CacheEditor edit = diskCache.edit(safeKey);
                    // A null editor means the key is already being edited; this exception is not
                    // caught by the IOException handler, yet the outer finally still releases the
                    // key.
                    if (edit == null) {
                        throw new IllegalStateException("Had two simultaneous puts for: " + safeKey);
                    }
                    try {
                        File file = edit.getFile();
                        if (((FileWriter) callback.writer).writeTo(callback.data, file, (DigestOptions) callback.options)) {
                            LruCacheBase.complete((LruCacheBase) edit.owner, edit, true);
                            edit.committed = true;
                        }
                    } finally {
                        // A write that returned false or threw leaves the edit uncommitted, so it
                        // is aborted here.
                        if (!edit.committed) {
                            try {
                                edit.abort();
                            } catch (IOException e) {
                            }
                        }
                    }
                }
            } catch (IOException e) {
                if (Log.isLoggable("DiskLruCacheWrapper", 5)) {
                }
            }
        } finally {
            keyLocker.unlock(safeKey);
        }
    }
}

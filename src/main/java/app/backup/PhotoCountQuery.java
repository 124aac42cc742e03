/*
 * Callable that does one of two jobs on its target, chosen by kind. Kind 0 trims a disk LRU cache
 * and rebuilds its journal when needed. Any other value runs a photo DAO's prepared statement
 * inside a database transaction.
 */
package app.backup;

import java.io.IOException;
import java.util.concurrent.Callable;

public final class PhotoCountQuery implements Callable {
    public final int kind;

    public final Object target;

    public PhotoCountQuery(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object call() throws IOException, CloneNotSupportedException {
        switch (this.kind) {
            case 0:
                // Locking the cache object keeps this cleanup from interleaving with other code
                // that synchronises on the same cache. A null journal writer skips the whole
                // cleanup.
                synchronized (((DiskLruCache) this.target)) {
                    DiskLruCache diskLruCache = (DiskLruCache) this.target;
                    if (diskLruCache.journalWriter != null) {
                        diskLruCache.trimToSize();
                        // After a rebuild, the redundant-operation count is reset to 0 so the next
                        // rebuild check starts fresh.
                        if (((DiskLruCache) this.target).journalRebuildRequired()) {
                            ((DiskLruCache) this.target).rebuildJournal();
                            ((DiskLruCache) this.target).redundantOpCount = 0;
                        }
                    }
                }
                return null;
            default:
                PhotoDao photoDao = (PhotoDao) this.target;
                SqlQuery sqlQuery = (DeviceSqlQuery) photoDao.params;
                AppDatabase database = (AppDatabase) photoDao.url;
                DatabaseStatement statement = sqlQuery.acquire();
                try {
                    // The inner finally ends the transaction and the outer one releases the
                    // statement, so both happen even when execute throws. Without
                    // setTransactionSuccessful, ending the transaction rolls the work back.
                    database.beginTransaction();
                    try {
                        statement.execute();
                        database.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        database.endTransaction();
                    }
                } finally {
                    sqlQuery.release(statement);
                }
        }
    }
}

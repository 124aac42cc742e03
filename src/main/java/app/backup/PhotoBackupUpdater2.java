/*
 * Marks a list of photo asset ids as backed up, all with one backup time, through a single UPDATE
 * run inside a database transaction. The SQL gets one placeholder per id, with the time bound
 * first and the ids after it. It refuses to run on the main thread, or from another context while
 * a suspending transaction is open.
 */
package app.backup;

import java.util.List;
import java.util.concurrent.Callable;

public final class PhotoBackupUpdater2 implements Callable {
    public final long backupTime;
    public final List<Long> ids;
    public final PhotoDao dao;

    public PhotoBackupUpdater2(PhotoDao photoDao, List<Long> list, long j) {
        this.dao = photoDao;
        this.ids = list;
        this.backupTime = j;
    }

    @Override
    public final Object call() throws CloneNotSupportedException {
        StringBuilder sb = new StringBuilder();
        sb.append("UPDATE photoassets SET isBackedUp = 1, backupTime = ? WHERE id IN (");
        List<Long> list = this.ids;
        int length = list.size();
        // For ids [5, 9, 12] the loop writes ?,?,? with commas only between items, so the
        // statement ends IN (?,?,?).
        for (int i = 0; i < length; i++) {
            sb.append("?");
            if (i < length - 1) {
                sb.append(",");
            }
        }
        sb.append(")");
        String sql = sb.toString();
        RoomDatabase database = this.dao.database;
        database.assertNotMainThread();
        if (database.getOpenHelper().getWritableHelper().isInTransaction() || database.suspendingTransactionId.get() == null) {
            DatabaseStatement compileStatement = database.getOpenHelper().getWritableHelper().compileStatement(sql);
            // Index 1 holds backupTime; the ids then take indices 2, 3 and so on in list order.
            compileStatement.bind(this.backupTime, 1);
            int index = 2;
            for (Long l : list) {
                compileStatement.bind(l, index);
                index++;
            }
            RoomDatabase transactionDatabase = this.dao.database;
            // Binding happens before the transaction begins; endTransaction in finally commits
            // only when setTransactionSuccessful was reached, and otherwise rolls the update back.
            transactionDatabase.beginTransaction();
            try {
                compileStatement.execute();
                transactionDatabase.setTransactionSuccessful();
                return kotlin.Unit.INSTANCE;
            } finally {
                transactionDatabase.endTransaction();
            }
        } else {
            throw new IllegalStateException("Cannot access database on a different coroutine context inherited from a suspending transaction.".toString());
        }
    }
}

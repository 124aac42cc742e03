package app.backup;

import java.util.concurrent.Callable;

/**
 * Deletes one device row by its deviceid inside a single transaction.
 */
public final class DeviceDeleteQuery implements Callable {
    public final DeviceDao dao;
    public final int deviceId;

    public DeviceDeleteQuery(DeviceDao dao, int deviceId) {
        this.dao = dao;
        this.deviceId = deviceId;
    }

    @Override
    public final Object call() {
        // cachedVersion holds "DELETE FROM deviceinfo WHERE deviceid = ?"
        DeviceSqlQuery query = (DeviceSqlQuery) this.dao.cachedVersion;
        RoomDatabase database = this.dao.database;
        DatabaseStatement statement = query.acquire();
        // The wrapper takes the value first, so deviceId is bound to parameter 1.
        statement.bindLong(this.deviceId, 1);
        try {
            database.beginTransaction();
            try {
                statement.executeUpdateDelete();
                // Without this mark, endTransaction rolls the delete back.
                database.setTransactionSuccessful();
                return kotlin.Unit.INSTANCE;
            } finally {
                database.endTransaction();
            }
        } finally {
            // In the outer finally, so the statement is released even when beginTransaction
            // throws.
            query.release(statement);
        }
    }
}

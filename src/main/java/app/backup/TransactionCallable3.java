/*
 * Callable that runs the owner's preferences statement once inside a database transaction, with
 * key, value and extra bound to arguments 1, 2 and 3, and returns Unit.
 */
package app.backup;

import java.util.concurrent.Callable;

// ========== TransactionCallable3.java ==========
public final class TransactionCallable3 implements Callable {
    public final DeviceDao owner;
    public final String key;
    public final String value;
    public final String extra;

    public TransactionCallable3(DeviceDao owner, String key, String value, String extra) {
        this.owner = owner;
        this.key = key;
        this.value = value;
        this.extra = extra;
    }

    @Override
    public final Object call() throws CloneNotSupportedException {
        DeviceDao dao = this.owner;
        DeviceSqlQuery query = (DeviceSqlQuery) dao.preferences;
        RoomDatabase database = dao.database;
        // The statement is acquired before the transaction and released in the outer finally, so
        // it goes back to the query even when the transaction or the update throws;
        // setTransactionSuccessful is skipped if the update throws.
        DatabaseStatement statement = query.acquire();
        statement.bindString(1, this.key);
        statement.bindString(2, this.value);
        statement.bindString(3, this.extra);
        try {
            database.beginTransaction();
            try {
                statement.executeUpdateDelete();
                database.setTransactionSuccessful();
                return kotlin.Unit.INSTANCE;
            } finally {
                database.endTransaction();
            }
        } finally {
            query.release(statement);
        }
    }
}

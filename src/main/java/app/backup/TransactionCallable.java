/*
 * Runs the DAO's shared delete statement inside a database transaction after binding key and id,
 * then returns Unit. The inner finally always ends the transaction, and it is marked successful
 * only if the delete did not throw. The outer finally hands the statement back to the shared
 * holder even if something throws.
 */
package app.backup;

import java.util.concurrent.Callable;

public final class TransactionCallable implements Callable {
    public final DeviceDao dao;
    public final String key;
    public final int id;

    public TransactionCallable(DeviceDao dao, String key, int id) {
        this.dao = dao;
        this.key = key;
        this.id = id;
    }

    @Override
    public final Object call() throws CloneNotSupportedException {
        DeviceDao dao = this.dao;
        SharedStatement sharedStatement = (DeleteServiceStatement) dao.deleteStatement;
        Database database = (Database) dao.database;
        // Binding happens before the transaction starts. Acquire and release must always be
        // paired, so every acquire here is matched by the release in the outer finally.
        BoundStatement statement = sharedStatement.acquire();
        statement.bindString(1, this.key);
        statement.bindLong(this.id, 2);
        try {
            database.beginTransaction();
            try {
                statement.executeUpdateDelete();
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        } finally {
            sharedStatement.release(statement);
        }
        return Unit.INSTANCE;
    }
}

/*
 * Callable that runs one of the owner's two prepared update/delete statements inside a database
 * transaction, with this.sql bound as argument 1, and returns Unit.
 */
package app.backup;

import java.util.concurrent.Callable;

public final class PhotoIdQuery implements Callable {
    public final String sql;
    public final int type;
    public final PhotoDao owner;

    public PhotoIdQuery(PhotoDao owner, String sql, int type) {
        this.type = type;
        this.owner = owner;
        this.sql = sql;
    }

    @Override
    public final Object call() throws CloneNotSupportedException {
        // type 0 selects the statement in owner.headers; any other value, negative ones included,
        // selects the one in owner.body. Apart from that, both branches run the same steps.
        switch (type) {
            case 0:
                PhotoDao dao = this.owner;
                DeviceSqlQuery query = (DeviceSqlQuery) dao.headers;
                RoomDatabase database = (RoomDatabase) dao.url;
                // The statement is acquired before the transaction and released in the outer
                // finally, so it goes back to the query even when beginTransaction or the update
                // throws.
                DatabaseStatement statement = query.acquire();
                statement.bindString(1, this.sql);
                try {
                    database.beginTransaction();
                    try {
                        statement.executeUpdateDelete();
                        // setTransactionSuccessful is reached only when the update returns
                        // normally; endTransaction runs either way.
                        database.setTransactionSuccessful();
                        return kotlin.Unit.INSTANCE;
                    } finally {
                        database.endTransaction();
                    }
                } finally {
                    query.release(statement);
                }
            default:
                PhotoDao dao2 = this.owner;
                DeviceSqlQuery query2 = (DeviceSqlQuery) dao2.body;
                RoomDatabase database2 = (RoomDatabase) dao2.url;
                DatabaseStatement statement2 = query2.acquire();
                statement2.bindString(1, this.sql);
                try {
                    database2.beginTransaction();
                    try {
                        statement2.executeUpdateDelete();
                        database2.setTransactionSuccessful();
                        return kotlin.Unit.INSTANCE;
                    } finally {
                        database2.endTransaction();
                    }
                } finally {
                    query2.release(statement2);
                }
        }
    }
}

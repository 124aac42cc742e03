package app.backup;

import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * An open SQLite connection as the schema delegate and the DAO callables use it.
 */
public final class SupportDatabase {
    public final SupportSQLiteDatabase database;

    public SupportDatabase(SupportSQLiteDatabase database) {
        this.database = database;
    }

    public void execSQL(String sql) {
        database.execSQL(sql);
    }

    public boolean isInTransaction() {
        // True while a transaction is open on this connection.
        return database.inTransaction();
    }

    public DatabaseStatement compileStatement(String sql) {
        // Compiles anew on every call; SqlQuery keeps one compiled statement for reuse.
        return new DatabaseStatement(database.compileStatement(sql));
    }
}

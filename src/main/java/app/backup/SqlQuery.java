package app.backup;

import androidx.room.SharedSQLiteStatement;

/**
 * One SQL statement a DAO runs again and again (Room's SharedSQLiteStatement): compiled once and
 * reused while no other caller holds it.
 */
public abstract class SqlQuery {
    public final RoomDatabase database;
    public final SharedSQLiteStatement sharedStatement;

    public SqlQuery(RoomDatabase database) {
        this.database = database;
        // createQuery is forwarded, so the SQL is requested lazily at first acquire, not during
        // this constructor.
        this.sharedStatement = new SharedSQLiteStatement(database) {
            @Override
            protected String createQuery() {
                return SqlQuery.this.createQuery();
            }
        };
    }

    // The statement's SQL
    public abstract String createQuery();

    public DatabaseStatement acquire() {
        return new DatabaseStatement(sharedStatement.acquire());
    }

    /**
     * Every acquire needs a matching release; while a statement is held, later acquires compile a
     * new one each time.
     */
    public void release(DatabaseStatement statement) {
        sharedStatement.release(statement.statement);
    }
}

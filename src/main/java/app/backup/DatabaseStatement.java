package app.backup;

import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * A compiled statement (SupportSQLiteStatement) with the binding calls the DAO code makes; the
 * bindLong and bind forms take the value first and the 1-based index second.
 */
public final class DatabaseStatement {
    public final SupportSQLiteStatement statement;

    public DatabaseStatement(SupportSQLiteStatement statement) {
        this.statement = statement;
    }

    /**
     * Value first and index second, the reverse of SupportSQLiteStatement; bindLong and bind
     * behave the same.
     */
    public void bindLong(long value, int index) {
        statement.bindLong(index, value);
    }

    public void bind(long value, int index) {
        statement.bindLong(index, value);
    }

    /**
     * bindString and bindText both bind text at the same 1-based index.
     */
    public void bindString(int index, String value) {
        statement.bindString(index, value);
    }

    public void bindText(int index, String value) {
        statement.bindString(index, value);
    }

    public void bindNull(int index) {
        statement.bindNull(index);
    }

    public void execute() {
        statement.execute();
    }

    /**
     * Returns the number of rows changed.
     */
    public int executeUpdateDelete() {
        return statement.executeUpdateDelete();
    }

    /**
     * Returns the new row id, or -1 when the insert fails.
     */
    public long executeInsert() {
        return statement.executeInsert();
    }
}

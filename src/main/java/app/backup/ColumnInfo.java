package app.backup;

/**
 * One expected column of a table (Room's TableInfo.Column).
 */
public final class ColumnInfo {
    public final androidx.room.util.TableInfo.Column column;

    public ColumnInfo(String name, String type, boolean notNull, int primaryKeyPosition, String defaultValue, int createdFrom) {
        // A primaryKeyPosition of 0 means the column is not in the key. createdFrom says whether
        // the column came from the entity or the database.
        this.column = new androidx.room.util.TableInfo.Column(name, type, notNull, primaryKeyPosition, defaultValue, createdFrom);
    }
}

package app.backup;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * A table's columns, foreign keys and indexes (Room's TableInfo), as expected or as read from the
 * database; equal when Room's descriptions are equal.
 */
public final class TableInfo {
    public final androidx.room.util.TableInfo info;

    public TableInfo(androidx.room.util.TableInfo info) {
        this.info = info;
    }

    /**
     * Room's column and index objects are taken out of the wrappers; foreign keys are passed to
     * Room as given.
     */
    public TableInfo(String name, Map<String, ColumnInfo> columns, Set foreignKeys, Set<IndexInfo> indices) {
        Map<String, androidx.room.util.TableInfo.Column> roomColumns = new HashMap<>();
        for (Map.Entry<String, ColumnInfo> entry : columns.entrySet()) {
            roomColumns.put(entry.getKey(), entry.getValue().column);
        }
        Set<androidx.room.util.TableInfo.Index> roomIndices = new HashSet<>();
        for (IndexInfo index : indices) {
            roomIndices.add(index.index);
        }
        this.info = new androidx.room.util.TableInfo(name, roomColumns, foreignKeys, roomIndices);
    }

    /**
     * Reads the table as it exists in the open database, for comparing against an expected
     * TableInfo.
     */
    public static TableInfo read(SupportDatabase db, String tableName) {
        return new TableInfo(androidx.room.util.TableInfo.read(db.database, tableName));
    }

    @Override
    public boolean equals(Object other) {
        // Any other type, null included, is unequal; hashCode uses the same wrapped value, so the
        // two stay consistent.
        return other instanceof TableInfo && info.equals(((TableInfo) other).info);
    }

    @Override
    public int hashCode() {
        return info.hashCode();
    }

    @Override
    public String toString() {
        return info.toString();
    }
}

package app.backup;

import androidx.room.RoomSQLiteQuery;

/**
 * A read query with its arguments (Room's pooled RoomSQLiteQuery); release hands it back to the
 * pool. bindLong takes the value first and the 1-based index second.
 */
public final class QueryHolder {
    public final RoomSQLiteQuery query;

    public QueryHolder(RoomSQLiteQuery query) {
        this.query = query;
    }

    public void bindLong(long value, int index) {
        query.bindLong(index, value);
    }

    public void bindString(int index, String value) {
        query.bindString(index, value);
    }

    public void bindNull(int index) {
        query.bindNull(index);
    }

    public void release() {
        query.release();
    }
}

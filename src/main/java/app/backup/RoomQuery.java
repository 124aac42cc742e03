package app.backup;

import androidx.room.RoomSQLiteQuery;

/**
 * Takes read queries from Room's query pool.
 */
public final class RoomQuery {

    // argCount is the number of ? in sql
    public static QueryHolder acquire(int argCount, String sql) {
        return new QueryHolder(RoomSQLiteQuery.acquire(sql, argCount));
    }
}

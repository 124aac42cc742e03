package app.backup;

import android.database.Cursor;

import androidx.room.util.DBUtil;

/**
 * Runs a read query on a database (Room's DBUtil.query).
 */
public final class QueryRunner {

    public static Cursor query(RoomDatabase database, QueryHolder query) {
        return DBUtil.query(database, query.query, false, null);
    }
}

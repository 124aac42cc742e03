package app.backup;

import androidx.room.util.DBUtil;

/**
 * Database preparation Room runs before a migration.
 */
public final class ActionBarCompat {

    // Drops the FTS sync triggers Room recreates after migrating
    public static void prepareDatabase(SupportDatabase db) {
        // Works on the SQLite database that db.database holds.
        DBUtil.dropFtsSyncTriggers(db.database);
    }
}

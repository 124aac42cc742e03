package app.backup;

import java.util.Map;

/**
 * Room's InvalidationTracker for one database; keeps the table names it watches.
 */
public class InvalidationTracker extends androidx.room.InvalidationTracker {
    public final String[] tableNames;

    /**
     * tableNames lists the tables Room watches; shadowTables and viewTables are handed to Room
     * with them.
     */
    public InvalidationTracker(RoomDatabase database, Map shadowTables, Map viewTables, String[] tableNames) {
        super(database, shadowTables, viewTables, tableNames);
        this.tableNames = tableNames;
    }
}

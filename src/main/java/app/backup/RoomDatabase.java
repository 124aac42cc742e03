package app.backup;

import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Base of the app's Room databases: androidx.room.RoomDatabase (room-runtime 2.6.1) with the
 * members the _Impl classes, DatabaseSchemaDelegate and the DAO callables use under these names.
 */
public abstract class RoomDatabase extends androidx.room.RoomDatabase {
    // The builder's callbacks, copied on init (Room keeps them in a protected field)
    public List<androidx.room.RoomDatabase.Callback> callbacks;

    // The open connection; the schema delegate sets it before onDatabaseOpened
    public volatile SupportDatabase db;

    // Room's per-thread marker of a suspending transaction
    public final ThreadLocal<Integer> suspendingTransactionId = getSuspendingTransactionId();

    @Override
    public void init(androidx.room.DatabaseConfiguration configuration) {
        super.init(configuration);
        this.callbacks = configuration.callbacks;
    }

    // Room asks with its own configuration; the _Impl classes read it through DatabaseConfiguration
    @Override
    protected final SupportSQLiteOpenHelper createOpenHelper(androidx.room.DatabaseConfiguration config) {
        return createOpenHelper(new DatabaseConfiguration(config));
    }

    public abstract SupportOpenHelper createOpenHelper(DatabaseConfiguration config);

    @Override
    public final List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        return getAutoMigrations(new LinkedHashMap<>(autoMigrationSpecs));
    }

    public abstract List getAutoMigrations(LinkedHashMap<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs);

    // The helper createOpenHelper returned
    @Override
    public SupportOpenHelper getOpenHelper() {
        return (SupportOpenHelper) super.getOpenHelper();
    }

    /**
     * Once the connection is open Room starts tracking table changes on it, as a generated onOpen
     * does.
     */
    public void onDatabaseOpened(SupportDatabase db) {
        this.mDatabase = db.database;
        internalInitInvalidationTracker(db.database);
    }

    // Empties every table of this database in one transaction
    @Override
    public void clearAllTables() {
        assertNotMainThread();
        SupportSQLiteDatabase database = getOpenHelper().getWritableDatabase();
        beginTransaction();
        try {
            for (String table : ((InvalidationTracker) getInvalidationTracker()).tableNames) {
                database.execSQL("DELETE FROM `" + table + "`");
            }
            setTransactionSuccessful();
        } finally {
            endTransaction();
        }
    }
}

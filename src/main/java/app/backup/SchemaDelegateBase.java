package app.backup;

import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Room's schema delegate (RoomOpenHelper.Delegate) under the names DatabaseSchemaDelegate
 * implements; each Room call hands the connection on as a SupportDatabase.
 */
public abstract class SchemaDelegateBase extends RoomOpenHelper.Delegate {

    // version is the schema version Room stores in the file
    public SchemaDelegateBase(int version) {
        super(version);
    }

    public abstract void createAllTables(SupportDatabase db);

    public abstract void dropAllTables(SupportDatabase db);

    public abstract void notifyCreated(SupportDatabase db);

    public abstract void onOpenDatabase(SupportDatabase db) throws CloneNotSupportedException;

    public abstract void ensureMasterTable(SupportDatabase db);

    public abstract ValidationResult validateSchema(SupportDatabase db);

    @Override
    public final void createAllTables(SupportSQLiteDatabase db) {
        createAllTables(new SupportDatabase(db));
    }

    @Override
    public final void dropAllTables(SupportSQLiteDatabase db) {
        dropAllTables(new SupportDatabase(db));
    }

    @Override
    public final void onCreate(SupportSQLiteDatabase db) {
        notifyCreated(new SupportDatabase(db));
    }

    @Override
    public final void onOpen(SupportSQLiteDatabase db) {
        try {
            onOpenDatabase(new SupportDatabase(db));
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }

    // Runs before a migration
    @Override
    public final void onPreMigrate(SupportSQLiteDatabase db) {
        ensureMasterTable(new SupportDatabase(db));
    }

    @Override
    public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        ValidationResult result = validateSchema(new SupportDatabase(db));
        return new RoomOpenHelper.ValidationResult(result.isValid, result.message);
    }
}

package app.backup;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

/**
 * The open helper of one database file; hands every call on to the framework SQLite helper.
 */
public final class SupportOpenHelper implements SupportSQLiteOpenHelper {
    public final SupportSQLiteOpenHelper helper;

    public SupportOpenHelper(SupportSQLiteOpenHelper helper) {
        this.helper = helper;
    }

    @Override
    public String getDatabaseName() {
        return helper.getDatabaseName();
    }

    @Override
    public void setWriteAheadLoggingEnabled(boolean enabled) {
        helper.setWriteAheadLoggingEnabled(enabled);
    }

    @Override
    public SupportSQLiteDatabase getWritableDatabase() {
        return helper.getWritableDatabase();
    }

    @Override
    public SupportSQLiteDatabase getReadableDatabase() {
        return helper.getReadableDatabase();
    }

    // The writable connection under the name the DAO callables use
    public SupportDatabase getWritableHelper() {
        // Can open or create the database file and run its setup on first use, so it may block;
        // keep it off the main thread.
        return new SupportDatabase(helper.getWritableDatabase());
    }

    @Override
    public void close() {
        // Closes the open database; connections handed out earlier become unusable.
        helper.close();
    }
}

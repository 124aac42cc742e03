package app.backup;

import android.content.Context;

import androidx.room.Room;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;

import com.tellalor.digitStorageAndroid.PhotoBackupDatabase;

/**
 * PhotoBackupDatabase's companion, and the open-helper factory the app's databases are built with
 * (framework SQLite); kind tells the instances apart.
 */
public final class DateParcelUtil implements SupportSQLiteOpenHelper.Factory {
    public final int kind;

    public DateParcelUtil(int kind) {
        this.kind = kind;
    }

    /**
     * The one PhotoBackupDatabase, built on first use from the application context so it keeps
     * no Activity alive.
     */
    public PhotoBackupDatabase getInstance(Context context) {
        PhotoBackupDatabase database = PhotoBackupDatabase.instance;
        if (database == null) {
            synchronized (this) {
                // Read again under the lock, so a thread that waited here does not build a second
                // database.
                database = PhotoBackupDatabase.instance;
                if (database == null) {
                    // Passes this factory, so the database opens through framework SQLite.
                    database = Room.databaseBuilder(context.getApplicationContext(), PhotoBackupDatabase.class, "photo_backup_database").openHelperFactory(this).build();
                    PhotoBackupDatabase.instance = database;
                }
            }
        }
        return database;
    }

    @Override
    public SupportSQLiteOpenHelper create(SupportSQLiteOpenHelper.Configuration configuration) {
        // Makes a new framework factory on every call; kind has no effect on the helper that is
        // returned.
        return new FrameworkSQLiteOpenHelperFactory().create(configuration);
    }

    public SupportOpenHelper create(FileCallback fileCallback) {
        // The helper is built from the callback's configuration and then wrapped.
        return new SupportOpenHelper(create(fileCallback.configuration));
    }
}

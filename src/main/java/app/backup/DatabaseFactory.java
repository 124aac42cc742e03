package app.backup;

import android.content.Context;

import androidx.room.Room;

import com.tellalor.digitStorageAndroid.PhotoBackupDatabase;
import com.tellalor.digitStorageAndroid.ScanSessionDatabase;

/**
 * ScanSessionDatabase's companion: builds the one instance on first use.
 */
public final class DatabaseFactory {
    public final int kind;

    public DatabaseFactory(int kind) {
        this.kind = kind;
    }

    // Built from the application context so the shared instance keeps no Activity alive
    public ScanSessionDatabase getInstance(Context context) {
        ScanSessionDatabase database = ScanSessionDatabase.instance;
        // The second read inside the lock keeps two threads from both building a database.
        if (database == null) {
            synchronized (this) {
                database = ScanSessionDatabase.instance;
                if (database == null) {
                    // The file is named scan_session_database, so renaming it opens a new, empty
                    // database.
                    database = Room.databaseBuilder(context.getApplicationContext(), ScanSessionDatabase.class, "scan_session_database").openHelperFactory(PhotoBackupDatabase.Companion).build();
                    ScanSessionDatabase.instance = database;
                }
            }
        }
        return database;
    }
}

package app.backup;

import android.content.Context;

import androidx.room.Room;

import com.tellalor.digitStorageAndroid.DeviceDatabase;
import com.tellalor.digitStorageAndroid.PhotoBackupDatabase;

/**
 * DeviceDatabase's companion: builds the one instance on first use.
 */
public final class DatabaseProvider {

    // Built from the application context so the shared instance keeps no Activity alive
    public DeviceDatabase getInstance(Context context) {
        // Read once into a local, so the null check and the return see the same instance.
        DeviceDatabase database = DeviceDatabase.instance;
        if (database == null) {
            synchronized (this) {
                // Read again under the lock: another thread may have built the database while this
                // one waited, and without this check a second instance would be built.
                database = DeviceDatabase.instance;
                if (database == null) {
                    database = Room.databaseBuilder(context.getApplicationContext(), DeviceDatabase.class, "device_database").openHelperFactory(PhotoBackupDatabase.Companion).build();
                    DeviceDatabase.instance = database;
                }
            }
        }
        return database;
    }
}

package app.backup

import android.content.Context
import com.tellalor.digitStorageAndroid.DeviceDatabase

/**
 * DeviceDatabase's shared instance as Java callers reach it (DeviceDatabase.versionLock).
 */
class DatabaseProvider2 {
    /**
     * Each call returns whatever versionLock's getInstance returns; nothing is cached here.
     */
    fun getInstance(context: Context): DeviceDatabase = DeviceDatabase.versionLock.getInstance(context)
}

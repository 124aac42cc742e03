package com.tellalor.digitStorageAndroid;

import app.backup.DatabaseProvider;
import app.backup.DeviceDao;
import app.backup.RoomDatabase;

/**
 * Room database holding the added devices (deviceinfo); instance is the volatile singleton slot
 * that versionLock fills.
 */
public abstract class DeviceDatabase extends RoomDatabase {
   /**
    * Volatile, so a thread reading the slot sees the database only once versionLock has fully set
    * it.
    */
   public static volatile DeviceDatabase instance;
   public static final DatabaseProvider versionLock = new DatabaseProvider();

   public abstract DeviceDao getDeviceDao();
}

package com.tellalor.digitStorageAndroid;

import app.backup.DatabaseFactory;
import androidx.room.RoomDatabase;
import app.backup.ScanSessionDao;

/**
 * Room database for scan session records; instance is the volatile singleton slot that Companion
 * fills.
 */
public abstract class ScanSessionDatabase extends RoomDatabase {
   public static volatile ScanSessionDatabase instance;
   public static final DatabaseFactory Companion = new DatabaseFactory(10);

   public abstract ScanSessionDao scanSessionDao();
}

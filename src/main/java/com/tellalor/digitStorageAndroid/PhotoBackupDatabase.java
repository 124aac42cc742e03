package com.tellalor.digitStorageAndroid;

import app.backup.DateParcelUtil;
import app.backup.PhotoDao;
import androidx.room.RoomDatabase;

/**
 * Room database holding photo asset records; instance is the volatile singleton slot that
 * Companion fills.
 */
public abstract class PhotoBackupDatabase extends RoomDatabase {
   public static volatile PhotoBackupDatabase instance;
   public static final DateParcelUtil Companion = new DateParcelUtil(28);

   public abstract PhotoDao photoAssetDao();
}

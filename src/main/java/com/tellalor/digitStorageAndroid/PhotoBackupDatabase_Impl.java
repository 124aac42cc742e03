package com.tellalor.digitStorageAndroid;

import app.backup.DatabaseCallback;
import androidx.room.DatabaseConfiguration;
import app.backup.DateParcelUtil;
import app.backup.FileCallback;
import androidx.room.InvalidationTracker;
import app.backup.OpenHelperCallback;
import app.backup.PhotoDao;
import app.backup.ScanSessionDao;
import app.backup.SupportOpenHelper;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class PhotoBackupDatabase_Impl extends PhotoBackupDatabase {
   public volatile PhotoDao photoAssetDao;

   @Override
   public final InvalidationTracker createInvalidationTracker() {
      HashMap shadowTables = new HashMap<>(0);
      HashMap viewTables = new HashMap<>(0);
      // Writes to either of these tables invalidate observers; this database also watches
      // scan_sessions.
      return new InvalidationTracker(this, shadowTables, viewTables, new String[]{"photoassets", "scan_sessions"});
   }

   @Override
   public final SupportOpenHelper createOpenHelper(DatabaseConfiguration config) {
      // The two hashes are the schema identity strings Room compares on open to detect a schema
      // change without a migration.
      OpenHelperCallback callback = new OpenHelperCallback(config, new DatabaseCallback(this, 1), "1099f454c8e71b36b78388540f1dcbcb", "27ce32df06df372b671108f54762bb10");
      Context context = (Context) config.context;
      FileCallback configuration = new FileCallback(context, config.name, callback);
      // The cast assumes the configured factory is always a DateParcelUtil.
      return ((DateParcelUtil) config.openHelperFactory).create(configuration);
   }

   @Override
   public final List getAutoMigrations(LinkedHashMap autoMigrationSpecs) {
      // There are no auto migrations, so any schema change needs a manual migration or a rebuilt
      // database.
      return new ArrayList<>();
   }

   @Override
   public final Set getRequiredAutoMigrationSpecs() {
      return new HashSet<>();
   }

   @Override
   public final Map getRequiredTypeConverters() {
      HashMap converters = new HashMap<>();
      // Neither DAO needs type converters.
      converters.put(PhotoDao.class, Collections.emptyList());
      converters.put(ScanSessionDao.class, Collections.emptyList());
      return converters;
   }

   @Override
   public final PhotoDao photoAssetDao() {
      // Double-checked lazy creation; the volatile field makes the unlocked read see a fully built
      // DAO.
      if (this.photoAssetDao != null) {
         return this.photoAssetDao;
      }
      PhotoDao dao;
      synchronized (this) {
         if (this.photoAssetDao == null) {
            this.photoAssetDao = new PhotoDao(this);
         }
         dao = this.photoAssetDao;
      }
      return dao;
   }
}

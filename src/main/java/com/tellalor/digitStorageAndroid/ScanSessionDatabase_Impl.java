package com.tellalor.digitStorageAndroid;

import app.backup.DatabaseCallback;
import androidx.room.DatabaseConfiguration;
import app.backup.DateParcelUtil;
import app.backup.FileCallback;
import androidx.room.InvalidationTracker;
import app.backup.OpenHelperCallback;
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

public final class ScanSessionDatabase_Impl extends ScanSessionDatabase {
   public volatile ScanSessionDao scanSessionDao;

   @Override
   public final InvalidationTracker createInvalidationTracker() {
      HashMap shadowTables = new HashMap<>(0);
      HashMap viewTables = new HashMap<>(0);
      // Only scan_sessions is tracked; photoassets lives in the other database.
      return new InvalidationTracker(this, shadowTables, viewTables, new String[]{"scan_sessions"});
   }

   @Override
   public final SupportOpenHelper createOpenHelper(DatabaseConfiguration config) {
      // The identity hashes let Room detect when the schema has changed without a migration on
      // open.
      OpenHelperCallback callback = new OpenHelperCallback(config, new DatabaseCallback(this, 2), "a3eddba13529a6cf1ab4735e083bb860", "ebf2c75f3fcf277191c7bb6311f47921");
      Context context = (Context) config.context;
      FileCallback configuration = new FileCallback(context, config.name, callback);
      // The cast assumes the configured factory is always a DateParcelUtil.
      return ((DateParcelUtil) config.openHelperFactory).create(configuration);
   }

   @Override
   public final List getAutoMigrations(LinkedHashMap autoMigrationSpecs) {
      // No auto migrations are declared for this database.
      return new ArrayList<>();
   }

   @Override
   public final Set getRequiredAutoMigrationSpecs() {
      return new HashSet<>();
   }

   @Override
   public final Map getRequiredTypeConverters() {
      HashMap converters = new HashMap<>();
      converters.put(ScanSessionDao.class, Collections.emptyList());
      return converters;
   }

   @Override
   public final ScanSessionDao scanSessionDao() {
      // Double-checked lazy creation; the volatile field makes the fast path see a fully built
      // DAO.
      if (this.scanSessionDao != null) {
         return this.scanSessionDao;
      }
      ScanSessionDao dao;
      synchronized (this) {
         if (this.scanSessionDao == null) {
            this.scanSessionDao = new ScanSessionDao(this);
         }
         dao = this.scanSessionDao;
      }
      return dao;
   }
}

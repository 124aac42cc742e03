package com.tellalor.digitStorageAndroid;

import app.backup.DatabaseConfiguration;
import app.backup.DatabaseSchemaDelegate;
import app.backup.DateParcelUtil;
import app.backup.DeviceDao;
import app.backup.FileCallback;
import app.backup.InvalidationTracker;
import app.backup.OpenHelperCallback;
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

public final class DeviceDatabase_Impl extends DeviceDatabase {
   /**
    * Volatile for the double-checked creation in getDeviceDao.
    */
   public volatile DeviceDao deviceDao;

   @Override
   public final InvalidationTracker createInvalidationTracker() {
      // Both maps are empty because this database has no FTS shadow tables and no views.
      HashMap shadowTables = new HashMap<>(0);
      HashMap viewTables = new HashMap<>(0);
      // Only deviceinfo lives in this database.
      return new InvalidationTracker(this, shadowTables, viewTables, new String[]{"deviceinfo"});
   }

   @Override
   public final SupportOpenHelper createOpenHelper(DatabaseConfiguration config) {
      // The identity hash is the one createAllTables writes to room_master_table; Room compares it
      // on open to detect a schema change without a migration.
      OpenHelperCallback callback = new OpenHelperCallback(config, new DatabaseSchemaDelegate(this), "4c5b661773366046f65476799e16e758");
      Context context = (Context) config.context;
      // The open helper is built from the database name and Room's callback, which carries the
      // identity hash check.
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
      // There are no auto migrations, so no specs are required.
      return new HashSet<>();
   }

   @Override
   public final Map getRequiredTypeConverters() {
      HashMap converters = new HashMap<>();
      // DeviceDao needs no type converters, which the empty list records.
      converters.put(DeviceDao.class, Collections.emptyList());
      return converters;
   }

   @Override
   public final DeviceDao getDeviceDao() {
      // Double-checked lazy creation; the volatile field makes the fast path see a fully built
      // DAO.
      if (this.deviceDao != null) {
         return this.deviceDao;
      }
      DeviceDao dao;
      synchronized (this) {
         if (this.deviceDao == null) {
            this.deviceDao = new DeviceDao(this);
         }
         // The field is read inside the lock, so the DAO returned is the one stored by this thread
         // or another.
         dao = this.deviceDao;
      }
      return dao;
   }
}

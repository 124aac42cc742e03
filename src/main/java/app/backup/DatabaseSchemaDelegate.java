package app.backup;

import com.tellalor.digitStorageAndroid.DeviceDatabase_Impl;
import com.tellalor.digitStorageAndroid.PhotoBackupDatabase_Impl;
import com.tellalor.digitStorageAndroid.ScanSessionDatabase_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import androidx.room.RoomDatabase;
import androidx.room.util.TableInfo;

/**
 * One delegate serves three databases, and schemaVersion picks the table set that every method
 * below creates, drops, opens and validates. Each switch has the same three branches, and a change
 * to one table set has to be made in all of them.
 */
public final class DatabaseSchemaDelegate extends SchemaDelegateBase {

    // 0 = device database, 1 = photo backup database, otherwise scan session database
    public final int schemaVersion;

    /**
     * The open path casts this to the concrete database class that matches schemaVersion. Pairing
     * a database with the wrong schemaVersion fails there with a ClassCastException.
     */
    public final RoomDatabase database;

    /**
     * This constructor passes 1 to the base class, while the device-database constructor passes 3.
     * Keep each value paired with its own table set.
     */
    public DatabaseSchemaDelegate(RoomDatabase database, int schemaVersion) {
        super(1);
        this.schemaVersion = schemaVersion;
        this.database = database;
    }

    /**
     * Fixes schemaVersion at 0, so only the deviceinfo branches are ever taken.
     */
    public DatabaseSchemaDelegate(DeviceDatabase_Impl database) {
        super(3);
        this.schemaVersion = 0;
        this.database = database;
    }

    @Override
    public void createAllTables(SupportDatabase db) {
        // Every CREATE uses IF NOT EXISTS, so tables and rows that already exist are left as they
        // are. Row 42 of room_master_table is written with INSERT OR REPLACE, so repeated runs
        // overwrite that single row and never add a second one.
        switch (schemaVersion) {
            case 0:
                db.execSQL("CREATE TABLE IF NOT EXISTS `deviceinfo` (`deviceid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `productid` TEXT NOT NULL, `devicename` TEXT NOT NULL, `dynamicurl` TEXT NOT NULL, `localurl` TEXT, `linkisready` INTEGER NOT NULL, `status` TEXT, `autologin` INTEGER NOT NULL, `username` TEXT, `pwdhashvalue` TEXT, `photobackup` INTEGER NOT NULL, `backuplocation` TEXT NOT NULL, `filelocation` TEXT, `cameralocation` TEXT)");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // This identity hash belongs to the deviceinfo definition above. It has to change
                // together with the CREATE statement and the expected columns in validateSchema.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '4c5b661773366046f65476799e16e758')");
                break;
            case 1:
                db.execSQL("CREATE TABLE IF NOT EXISTS `photoassets` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `productid` TEXT, `scanDirectory` TEXT NOT NULL, `originalUri` TEXT NOT NULL, `fileName` TEXT NOT NULL, `fileSize` INTEGER NOT NULL, `mimeType` TEXT NOT NULL, `fileExtension` TEXT NOT NULL, `width` INTEGER NOT NULL, `height` INTEGER NOT NULL, `duration` INTEGER, `dateTaken` INTEGER, `dateAdded` INTEGER NOT NULL, `dateModified` INTEGER NOT NULL, `isBackedUp` INTEGER NOT NULL, `backupTime` INTEGER, `backupAttempts` INTEGER NOT NULL, `lastBackupError` TEXT, `md5Hash` TEXT, `thumbnailPath` TEXT)");
                // Indexes are created after their table, because CREATE INDEX on a missing table
                // fails.
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_photoassets_productid_scanDirectory` ON `photoassets` (`productid`, `scanDirectory`)");
                // This is the only unique index. A second row with the same originalUri is
                // rejected by SQLite as a constraint violation.
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_photoassets_originalUri` ON `photoassets` (`originalUri`)");
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_photoassets_isBackedUp` ON `photoassets` (`isBackedUp`)");
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_photoassets_dateModified` ON `photoassets` (`dateModified`)");
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_photoassets_md5Hash` ON `photoassets` (`md5Hash`)");
                // The photo backup database also holds scan_sessions. Its definition and indexes
                // must stay identical to the default branch, because validateSchema expects the
                // same columns in both.
                db.execSQL("CREATE TABLE IF NOT EXISTS `scan_sessions` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `productid` TEXT NOT NULL, `scanDirectory` TEXT NOT NULL, `startTime` INTEGER NOT NULL, `endTime` INTEGER NOT NULL, `totalFiles` INTEGER NOT NULL, `successCount` INTEGER NOT NULL, `failedCount` INTEGER NOT NULL, `scanStatus` TEXT NOT NULL, `errorMessage` TEXT)");
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_scan_sessions_productid` ON `scan_sessions` (`productid`)");
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_scan_sessions_startTime` ON `scan_sessions` (`startTime`)");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '1099f454c8e71b36b78388540f1dcbcb')");
                break;
            default:
                // Any schemaVersion other than 0 or 1 lands here, including negative values.
                db.execSQL("CREATE TABLE IF NOT EXISTS `scan_sessions` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `productid` TEXT NOT NULL, `scanDirectory` TEXT NOT NULL, `startTime` INTEGER NOT NULL, `endTime` INTEGER NOT NULL, `totalFiles` INTEGER NOT NULL, `successCount` INTEGER NOT NULL, `failedCount` INTEGER NOT NULL, `scanStatus` TEXT NOT NULL, `errorMessage` TEXT)");
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_scan_sessions_productid` ON `scan_sessions` (`productid`)");
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_scan_sessions_startTime` ON `scan_sessions` (`startTime`)");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a3eddba13529a6cf1ab4735e083bb860')");
                break;
        }
    }

    @Override
    public void dropAllTables(SupportDatabase db) {
        // Each branch drops only the tables it created. room_master_table is never dropped here.
        switch (schemaVersion) {
            case 0:
                db.execSQL("DROP TABLE IF EXISTS `deviceinfo`");
                if (database.callbacks != null) {
                    for (var cb : ((DeviceDatabase_Impl) database).callbacks) {
                        cb.getClass();
                    }
                }
                break;
            case 1:
                db.execSQL("DROP TABLE IF EXISTS `photoassets`");
                db.execSQL("DROP TABLE IF EXISTS `scan_sessions`");
                if (database.callbacks != null) {
                    for (var cb : ((PhotoBackupDatabase_Impl) database).callbacks) {
                        cb.getClass();
                    }
                }
                break;
            default:
                db.execSQL("DROP TABLE IF EXISTS `scan_sessions`");
                if (database.callbacks != null) {
                    for (var cb : ((ScanSessionDatabase_Impl) database).callbacks) {
                        cb.getClass();
                    }
                }
                break;
        }
    }

    @Override
    public void notifyCreated(SupportDatabase db) {
        switch (schemaVersion) {
            case 0:
                if (database.callbacks != null) {
                    for (var cb : ((DeviceDatabase_Impl) database).callbacks) {
                        cb.getClass();
                    }
                }
                break;
            case 1:
                if (database.callbacks != null) {
                    for (var cb : ((PhotoBackupDatabase_Impl) database).callbacks) {
                        cb.getClass();
                    }
                }
                break;
            default:
                if (database.callbacks != null) {
                    for (var cb : ((ScanSessionDatabase_Impl) database).callbacks) {
                        cb.getClass();
                    }
                }
                break;
        }
    }

    @Override
    public void onOpenDatabase(SupportDatabase db) throws CloneNotSupportedException {
        // The handle is stored on the database before onDatabaseOpened runs, so anything reached
        // from that call through the db field already sees this connection.
        switch (schemaVersion) {
            case 0:
                ((DeviceDatabase_Impl) database).db = db;
                ((DeviceDatabase_Impl) database).onDatabaseOpened(db);
                if (database.callbacks != null) {
                    for (var cb : ((DeviceDatabase_Impl) database).callbacks) {
                        cb.getClass();
                    }
                }
                break;
            case 1:
                ((PhotoBackupDatabase_Impl) database).db = db;
                ((PhotoBackupDatabase_Impl) database).onDatabaseOpened(db);
                if (database.callbacks != null) {
                    for (var cb : ((PhotoBackupDatabase_Impl) database).callbacks) {
                        cb.getClass();
                    }
                }
                break;
            default:
                ((ScanSessionDatabase_Impl) database).db = db;
                ((ScanSessionDatabase_Impl) database).onDatabaseOpened(db);
                if (database.callbacks != null) {
                    for (var cb : ((ScanSessionDatabase_Impl) database).callbacks) {
                        cb.getClass();
                    }
                }
                break;
        }
    }

    @Override
    public void ensureMasterTable(SupportDatabase db) {
        // All three branches make the same call, so schemaVersion makes no difference here.
        switch (schemaVersion) {
            case 0:
                ActionBarCompat.prepareDatabase(db);
                break;
            case 1:
                ActionBarCompat.prepareDatabase(db);
                break;
            default:
                ActionBarCompat.prepareDatabase(db);
                break;
        }
    }

    @Override
    public ValidationResult validateSchema(SupportDatabase db) {
        // Builds the expected table description and compares it with what TableInfo.read finds in
        // db. The first table that differs returns a failed result with both descriptions in the
        // message. Success carries a null message.
        switch (schemaVersion) {
            case 0:
                var columns0 = new HashMap<String, TableInfo.Column>(14);
                // The boolean mirrors NOT NULL in the CREATE statement. The fourth argument is 1
                // only for the primary key column and 0 for every other column.
                columns0.put("deviceid", new TableInfo.Column("deviceid", "INTEGER", true, 1, null, 1));
                columns0.put("productid", new TableInfo.Column("productid", "TEXT", true, 0, null, 1));
                columns0.put("devicename", new TableInfo.Column("devicename", "TEXT", true, 0, null, 1));
                columns0.put("dynamicurl", new TableInfo.Column("dynamicurl", "TEXT", true, 0, null, 1));
                columns0.put("localurl", new TableInfo.Column("localurl", "TEXT", false, 0, null, 1));
                columns0.put("linkisready", new TableInfo.Column("linkisready", "INTEGER", true, 0, null, 1));
                columns0.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, 1));
                columns0.put("autologin", new TableInfo.Column("autologin", "INTEGER", true, 0, null, 1));
                columns0.put("username", new TableInfo.Column("username", "TEXT", false, 0, null, 1));
                columns0.put("pwdhashvalue", new TableInfo.Column("pwdhashvalue", "TEXT", false, 0, null, 1));
                columns0.put("photobackup", new TableInfo.Column("photobackup", "INTEGER", true, 0, null, 1));
                columns0.put("backuplocation", new TableInfo.Column("backuplocation", "TEXT", true, 0, null, 1));
                columns0.put("filelocation", new TableInfo.Column("filelocation", "TEXT", false, 0, null, 1));
                columns0.put("cameralocation", new TableInfo.Column("cameralocation", "TEXT", false, 0, null, 1));
                // No foreign keys or indexes are expected for deviceinfo. An index added in
                // createAllTables must also be listed here.
                HashSet foreign0 = new HashSet(0);
                var indices0 = new HashSet<TableInfo.Index>(0);
                var expected0 = new TableInfo("deviceinfo", columns0, foreign0, indices0);
                var read0 = TableInfo.read(db, "deviceinfo");
                if (!expected0.equals(read0)) {
                    return new ValidationResult("deviceinfo(com.tellalor.digitStorageAndroid.DeviceInfo).\n Expected:\n" + expected0 + "\n Found:\n" + read0, false);
                }
                return new ValidationResult((String) null, true);

            case 1:
                var columns1 = new HashMap<String, TableInfo.Column>(20);
                columns1.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                // productid is nullable in photoassets, matching its CREATE statement, unlike in
                // scan_sessions and deviceinfo.
                columns1.put("productid", new TableInfo.Column("productid", "TEXT", false, 0, null, 1));
                columns1.put("scanDirectory", new TableInfo.Column("scanDirectory", "TEXT", true, 0, null, 1));
                columns1.put("originalUri", new TableInfo.Column("originalUri", "TEXT", true, 0, null, 1));
                columns1.put("fileName", new TableInfo.Column("fileName", "TEXT", true, 0, null, 1));
                columns1.put("fileSize", new TableInfo.Column("fileSize", "INTEGER", true, 0, null, 1));
                columns1.put("mimeType", new TableInfo.Column("mimeType", "TEXT", true, 0, null, 1));
                columns1.put("fileExtension", new TableInfo.Column("fileExtension", "TEXT", true, 0, null, 1));
                columns1.put("width", new TableInfo.Column("width", "INTEGER", true, 0, null, 1));
                columns1.put("height", new TableInfo.Column("height", "INTEGER", true, 0, null, 1));
                columns1.put("duration", new TableInfo.Column("duration", "INTEGER", false, 0, null, 1));
                columns1.put("dateTaken", new TableInfo.Column("dateTaken", "INTEGER", false, 0, null, 1));
                columns1.put("dateAdded", new TableInfo.Column("dateAdded", "INTEGER", true, 0, null, 1));
                columns1.put("dateModified", new TableInfo.Column("dateModified", "INTEGER", true, 0, null, 1));
                columns1.put("isBackedUp", new TableInfo.Column("isBackedUp", "INTEGER", true, 0, null, 1));
                columns1.put("backupTime", new TableInfo.Column("backupTime", "INTEGER", false, 0, null, 1));
                columns1.put("backupAttempts", new TableInfo.Column("backupAttempts", "INTEGER", true, 0, null, 1));
                columns1.put("lastBackupError", new TableInfo.Column("lastBackupError", "TEXT", false, 0, null, 1));
                columns1.put("md5Hash", new TableInfo.Column("md5Hash", "TEXT", false, 0, null, 1));
                columns1.put("thumbnailPath", new TableInfo.Column("thumbnailPath", "TEXT", false, 0, null, 1));
                HashSet foreign1 = new HashSet(0);
                var indices1 = new HashSet<TableInfo.Index>(5);
                // Each entry must match its CREATE INDEX by name, by uniqueness, and by column
                // order. Only originalUri is marked unique.
                indices1.add(new TableInfo.Index("index_photoassets_productid_scanDirectory", false, Arrays.asList("productid", "scanDirectory"), Arrays.asList("ASC", "ASC")));
                indices1.add(new TableInfo.Index("index_photoassets_originalUri", true, Arrays.asList("originalUri"), Arrays.asList("ASC")));
                indices1.add(new TableInfo.Index("index_photoassets_isBackedUp", false, Arrays.asList("isBackedUp"), Arrays.asList("ASC")));
                indices1.add(new TableInfo.Index("index_photoassets_dateModified", false, Arrays.asList("dateModified"), Arrays.asList("ASC")));
                indices1.add(new TableInfo.Index("index_photoassets_md5Hash", false, Arrays.asList("md5Hash"), Arrays.asList("ASC")));
                var expected1 = new TableInfo("photoassets", columns1, foreign1, indices1);
                var read1 = TableInfo.read(db, "photoassets");
                // photoassets is checked first. If it differs, scan_sessions is never read.
                if (!expected1.equals(read1)) {
                    return new ValidationResult("photoassets(com.tellalor.digitStorageAndroid.PhotoAssetEntity).\n Expected:\n" + expected1 + "\n Found:\n" + read1, false);
                }
                var columns2 = new HashMap<String, TableInfo.Column>(10);
                columns2.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                columns2.put("productid", new TableInfo.Column("productid", "TEXT", true, 0, null, 1));
                columns2.put("scanDirectory", new TableInfo.Column("scanDirectory", "TEXT", true, 0, null, 1));
                columns2.put("startTime", new TableInfo.Column("startTime", "INTEGER", true, 0, null, 1));
                columns2.put("endTime", new TableInfo.Column("endTime", "INTEGER", true, 0, null, 1));
                columns2.put("totalFiles", new TableInfo.Column("totalFiles", "INTEGER", true, 0, null, 1));
                columns2.put("successCount", new TableInfo.Column("successCount", "INTEGER", true, 0, null, 1));
                columns2.put("failedCount", new TableInfo.Column("failedCount", "INTEGER", true, 0, null, 1));
                columns2.put("scanStatus", new TableInfo.Column("scanStatus", "TEXT", true, 0, null, 1));
                columns2.put("errorMessage", new TableInfo.Column("errorMessage", "TEXT", false, 0, null, 1));
                HashSet foreign2 = new HashSet(0);
                var indices2 = new HashSet<TableInfo.Index>(2);
                indices2.add(new TableInfo.Index("index_scan_sessions_productid", false, Arrays.asList("productid"), Arrays.asList("ASC")));
                indices2.add(new TableInfo.Index("index_scan_sessions_startTime", false, Arrays.asList("startTime"), Arrays.asList("ASC")));
                var expected2 = new TableInfo("scan_sessions", columns2, foreign2, indices2);
                var read2 = TableInfo.read(db, "scan_sessions");
                if (!expected2.equals(read2)) {
                    return new ValidationResult("scan_sessions(com.tellalor.digitStorageAndroid.ScanSessionEntity).\n Expected:\n" + expected2 + "\n Found:\n" + read2, false);
                }
                return new ValidationResult((String) null, true);

            default:
                // Identical to the scan_sessions expectation in the photo backup branch; both must
                // change together.
                var columns3 = new HashMap<String, TableInfo.Column>(10);
                columns3.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                columns3.put("productid", new TableInfo.Column("productid", "TEXT", true, 0, null, 1));
                columns3.put("scanDirectory", new TableInfo.Column("scanDirectory", "TEXT", true, 0, null, 1));
                columns3.put("startTime", new TableInfo.Column("startTime", "INTEGER", true, 0, null, 1));
                columns3.put("endTime", new TableInfo.Column("endTime", "INTEGER", true, 0, null, 1));
                columns3.put("totalFiles", new TableInfo.Column("totalFiles", "INTEGER", true, 0, null, 1));
                columns3.put("successCount", new TableInfo.Column("successCount", "INTEGER", true, 0, null, 1));
                columns3.put("failedCount", new TableInfo.Column("failedCount", "INTEGER", true, 0, null, 1));
                columns3.put("scanStatus", new TableInfo.Column("scanStatus", "TEXT", true, 0, null, 1));
                columns3.put("errorMessage", new TableInfo.Column("errorMessage", "TEXT", false, 0, null, 1));
                HashSet foreign3 = new HashSet(0);
                var indices3 = new HashSet<TableInfo.Index>(2);
                indices3.add(new TableInfo.Index("index_scan_sessions_productid", false, Arrays.asList("productid"), Arrays.asList("ASC")));
                indices3.add(new TableInfo.Index("index_scan_sessions_startTime", false, Arrays.asList("startTime"), Arrays.asList("ASC")));
                var expected3 = new TableInfo("scan_sessions", columns3, foreign3, indices3);
                var read3 = TableInfo.read(db, "scan_sessions");
                if (!expected3.equals(read3)) {
                    return new ValidationResult("scan_sessions(com.tellalor.digitStorageAndroid.ScanSessionEntity).\n Expected:\n" + expected3 + "\n Found:\n" + read3, false);
                }
                return new ValidationResult((String) null, true);
        }
    }
}

/*
 * Inserts rows into one of two SQLite tables, chosen by entityType. Type 0 writes device records
 * into deviceinfo, and any other value writes photo backup records into photoassets. createQuery
 * supplies the insert SQL, and bind copies an entity's fields onto the statement's numbered
 * parameters in column order. insertAndReturnId acquires a statement, binds it, executes it and
 * always releases it.
 */
package app.backup;

public final class EntityInsertAdapter extends RoomAdapter {
    public final int entityType;

    public EntityInsertAdapter(RoomDatabase database, int entityType) {
        super(database);
        this.entityType = entityType;
    }

    @Override
    public final String createQuery() {
        // INSERT OR ABORT makes a constraint violation fail the statement and undo its changes,
        // while earlier statements in the same transaction keep theirs. nullif(?, 0) stores NULL
        // for an id bound as 0 and keeps any other id as given.
        switch (this.entityType) {
            case 0:
                return "INSERT OR ABORT INTO `deviceinfo` (`deviceid`,`productid`,`devicename`,`dynamicurl`,`localurl`,`linkisready`,`status`,`autologin`,`username`,`pwdhashvalue`,`photobackup`,`backuplocation`,`filelocation`,`cameralocation`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)";
            default:
                return "INSERT OR ABORT INTO `photoassets` (`id`,`productid`,`scanDirectory`,`originalUri`,`fileName`,`fileSize`,`mimeType`,`fileExtension`,`width`,`height`,`duration`,`dateTaken`,`dateAdded`,`dateModified`,`isBackedUp`,`backupTime`,`backupAttempts`,`lastBackupError`,`md5Hash`,`thumbnailPath`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
        }
    }

    // Inserts one entity and returns its new row id (Room's insertAndReturnId)
    public final long insertAndReturnId(Object entity) {
        // Releasing in finally returns the statement to the adapter even when bind or
        // executeInsert throws.
        DatabaseStatement statement = acquire();
        try {
            bind(statement, entity);
            return statement.executeInsert();
        } finally {
            release(statement);
        }
    }

    /**
     * Parameter indexes start at 1 and follow the column list in createQuery. bindLong takes the
     * value first and the index second, while bindText and bindNull take the index first, so check
     * the argument order when editing.
     */
    public final void bind(DatabaseStatement statement, Object entity) {
        switch (this.entityType) {
            case 0:
                DeviceInfo deviceInfo = (DeviceInfo) entity;
                // The first placeholder is wrapped in nullif, so a deviceId of 0 is stored as
                // NULL.
                statement.bindLong(deviceInfo.deviceId, 1);
                statement.bindText(2, deviceInfo.productId);
                statement.bindText(3, deviceInfo.deviceName);
                statement.bindText(4, deviceInfo.dynamicUrl);
                String localUrl = deviceInfo.localUrl;
                if (localUrl == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindText(5, localUrl);
                }
                // Booleans are stored as 1 for true and 0 for false.
                statement.bindLong(deviceInfo.linkReady ? 1L : 0L, 6);
                String status = deviceInfo.status;
                if (status == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindText(7, status);
                }
                statement.bindLong(deviceInfo.autoLogin ? 1L : 0L, 8);
                String username = deviceInfo.username;
                if (username == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindText(9, username);
                }
                String pwdHash = deviceInfo.pwdHash;
                if (pwdHash == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindText(10, pwdHash);
                }
                statement.bindLong(deviceInfo.photoBackup ? 1L : 0L, 11);
                statement.bindText(12, deviceInfo.backupLocation);
                String fileLocation = deviceInfo.fileLocation;
                if (fileLocation == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindText(13, fileLocation);
                }
                String cameraLocation = deviceInfo.cameraLocation;
                if (cameraLocation == null) {
                    statement.bindNull(14);
                    // The break stops case 0 from falling through into the photo binding below.
                    break;
                } else {
                    statement.bindText(14, cameraLocation);
                    break;
                }
            default:
                BackupItem backupItem = (BackupItem) entity;
                // assetId fills the nullif placeholder, so an assetId of 0 is likewise stored as
                // NULL.
                statement.bindLong(backupItem.assetId, 1);
                String productId = backupItem.productId;
                if (productId == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindText(2, productId);
                }
                statement.bindText(3, backupItem.scanDirectory);
                statement.bindText(4, backupItem.originalUri);
                statement.bindText(5, backupItem.fileName);
                statement.bindLong(backupItem.fileSize, 6);
                statement.bindText(7, backupItem.mimeType);
                statement.bindText(8, backupItem.fileExtension);
                statement.bindLong(backupItem.width, 9);
                statement.bindLong(backupItem.height, 10);
                // duration, dateTaken and backupTime are boxed Longs that may be null, and a null
                // one becomes SQL NULL. The primitive numbers are bound directly.
                Long duration = backupItem.duration;
                if (duration == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindLong(duration, 11);
                }
                Long dateTaken = backupItem.dateTaken;
                if (dateTaken == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindLong(dateTaken, 12);
                }
                statement.bindLong(backupItem.dateAdded, 13);
                statement.bindLong(backupItem.dateModified, 14);
                statement.bindLong(backupItem.isBackedUp ? 1L : 0L, 15);
                Long backupTime = backupItem.backupTime;
                if (backupTime == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindLong(backupTime, 16);
                }
                statement.bindLong(backupItem.backupAttempts, 17);
                String lastBackupError = backupItem.lastBackupError;
                if (lastBackupError == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindText(18, lastBackupError);
                }
                String md5Hash = backupItem.md5Hash;
                if (md5Hash == null) {
                    statement.bindNull(19);
                } else {
                    statement.bindText(19, md5Hash);
                }
                String thumbnailPath = backupItem.thumbnailPath;
                if (thumbnailPath == null) {
                    statement.bindNull(20);
                    break;
                } else {
                    statement.bindText(20, thumbnailPath);
                    break;
                }
        }
    }
}

package app.backup;

import androidx.room.RoomDatabase;

public final class EntityDeletionOrUpdateAdapter extends RoomAdapter {
    public final int queryType;

    public EntityDeletionOrUpdateAdapter(RoomDatabase database, int i) {
        super(database, 0);
        this.queryType = i;
    }

    @Override
    public final String createQuery() {
        // Types 0, 1 and 3 update one whole row keyed by its id, and type 2 deletes one row. The
        // binding order must match the column order in each string, with the key bound last.
        switch (this.queryType) {
            case 0:
                return "UPDATE OR ABORT `deviceinfo` SET `deviceid` = ?,`productid` = ?,`devicename` = ?,`dynamicurl` = ?,`localurl` = ?,`linkisready` = ?,`status` = ?,`autologin` = ?,`username` = ?,`pwdhashvalue` = ?,`photobackup` = ?,`backuplocation` = ?,`filelocation` = ?,`cameralocation` = ? WHERE `deviceid` = ?";
            case 1:
                return "UPDATE OR ABORT `photoassets` SET `id` = ?,`productid` = ?,`scanDirectory` = ?,`originalUri` = ?,`fileName` = ?,`fileSize` = ?,`mimeType` = ?,`fileExtension` = ?,`width` = ?,`height` = ?,`duration` = ?,`dateTaken` = ?,`dateAdded` = ?,`dateModified` = ?,`isBackedUp` = ?,`backupTime` = ?,`backupAttempts` = ?,`lastBackupError` = ?,`md5Hash` = ?,`thumbnailPath` = ? WHERE `id` = ?";
            case 2:
                // Only case 2 deletes; any queryType other than 0, 1 or 2 falls to the
                // scan_sessions update.
                return "DELETE FROM `scan_sessions` WHERE `id` = ?";
            default:
                return "UPDATE OR ABORT `scan_sessions` SET `id` = ?,`productid` = ?,`scanDirectory` = ?,`startTime` = ?,`endTime` = ?,`totalFiles` = ?,`successCount` = ?,`failedCount` = ?,`scanStatus` = ?,`errorMessage` = ? WHERE `id` = ?";
        }
    }
}

package app.backup;

import androidx.room.RoomDatabase;

/**
 * One class serves many statements, chosen by queryIndex; the index fixes both the SQL and the
 * order of its bind parameters.
 */
public final class DeviceSqlQuery extends SqlQuery {
    public final int queryIndex;

    public DeviceSqlQuery(RoomDatabase roomDatabase, int i) {
        super(roomDatabase);
        this.queryIndex = i;
    }

    @Override // app.backup.SqlQuery
    public final String getSql() {
        // Any index outside 0 to 27 falls to the default and deletes scan_sessions rows for a
        // productid, so a wrong index runs a real statement instead of failing.
        switch (this.queryIndex) {
            case 0:
                // Has no WHERE clause, so it sets linkisready on every deviceinfo row.
                return "UPDATE deviceinfo SET linkisready = ?";
            case 1:
                return "UPDATE deviceinfo SET autologin = ?, username = ?, pwdhashvalue = ? WHERE deviceid = ?";
            case 2:
                return "UPDATE deviceinfo SET photobackup = ?, backuplocation = ?, cameralocation = ? WHERE deviceid = ?";
            case 3:
                // Matches on photobackup rather than deviceid, so every device sharing that value
                // is updated.
                return "UPDATE deviceinfo SET backuplocation = ? WHERE photobackup = ?";
            case 4:
                return "UPDATE deviceinfo SET backuplocation = ?, filelocation = ? WHERE productid = ?";
            case 5:
                return "UPDATE deviceinfo SET cameralocation = ? WHERE deviceid = ?";
            case 6:
                return "UPDATE deviceinfo SET dynamicurl = ?, localurl = ? WHERE deviceid = ?";
            case 7:
                return "DELETE FROM deviceinfo WHERE deviceid = ?";
            case 8:
                return "UPDATE deviceinfo SET devicename = ? WHERE deviceid = ?";
            case 9:
                return "UPDATE deviceinfo SET status = ? WHERE deviceid = ?";
            case 10:
                return "UPDATE deviceinfo SET devicename = ?, productid = ?, dynamicurl = ? WHERE deviceid = ?";
            case 11:
                return "UPDATE deviceinfo SET linkisready = ? WHERE productid = ?";
            case 12:
                return "UPDATE deviceinfo SET linkisready = ? WHERE deviceid = ?";
            case 13:
                return "DELETE FROM photoassets WHERE scanDirectory = ? AND isBackedUp = ?";
            case 14:
                return "DELETE FROM photoassets WHERE productid = ? AND scanDirectory = ? AND isBackedUp = ?";
            case 15:
                return "DELETE FROM photoassets WHERE productid = ?";
            case 16:
                return "DELETE FROM photoassets WHERE scanDirectory = ?";
            case 17:
                return "DELETE FROM photoassets WHERE productid = ? AND scanDirectory = ?";
            case 18:
                // Has no WHERE clause and empties photoassets entirely.
                return "DELETE FROM photoassets";
            case 19:
                // Removes assets that failed more than three attempts, so an asset gets four tries
                // before it is purged.
                return "DELETE FROM photoassets WHERE backupAttempts > 3 AND isBackedUp = 0";
            case 20:
                return "DELETE FROM photoassets WHERE scanDirectory = ? AND backupAttempts > 3 AND isBackedUp = 0";
            case 21:
                // The attempt counter rises on every call, success or not, which is what feeds the
                // "> 3" purges.
                return "UPDATE photoassets SET isBackedUp = ?, backupTime = ?, backupAttempts = backupAttempts + 1 WHERE id = ?";
            case 22:
                return "UPDATE photoassets SET isBackedUp = ?, backupTime = ?, backupAttempts = backupAttempts + 1, lastBackupError = ? WHERE originalUri = ?";
            case 23:
                return "UPDATE photoassets SET md5Hash = ? WHERE id = ?";
            case 24:
                return "UPDATE photoassets SET thumbnailPath = ? WHERE id = ?";
            case 25:
                return "DELETE FROM photoassets WHERE id = ?";
            case 26:
                return "DELETE FROM photoassets WHERE originalUri = ?";
            case 27:
                return "DELETE FROM photoassets WHERE productid = ? AND isBackedUp = ?";
            default:
                return "DELETE FROM scan_sessions WHERE productid = ?";
        }
    }
}

package app.backup

import android.util.Log
import com.tellalor.digitStorageAndroid.DeviceDatabase
import com.tellalor.digitStorageAndroid.R

/**
 * 自动更新照片备份文件夹
 */
internal suspend fun TokenHelper.PhotoBackupUpdater(
    accountId: String,
    folderPath: String,
    folderName: String,
) {
    // Any exception from the database lookup or update is logged and swallowed, so callers never
    // see a failure here.
    try {
        val database = DeviceDatabase.versionLock.getInstance(context)
        val deviceDao = database.deviceDao

        deviceDao.updatePhotoBackupFolder(
            folderPath = folderPath,
            folderName = folderName,
            accountId = accountId,
        )
    } catch (e: Exception) {
        // The log tag is fixed text rather than this function's own name.
        Log.e(
            "AutoLoginHelper",
            context.getString(R.string.log_update_photo_backup_folder_failed),
            e
        )
    }
}

/*
 * Reads the activity's scan directory and returns whatever assets its photo DAO records for it;
 * any exception from the DAO reaches the caller.
 */
package app.backup

import com.tellalor.digitStorageAndroid.PhotoBackupManagerActivity
import kotlinx.coroutines.CoroutineScope

// Loads the photo assets recorded for the backup manager's directory.
class BackupPhotoListLoader(private val activity: PhotoBackupManagerActivity) :
    suspend (CoroutineScope) -> List<PhotoAsset> {

    override suspend fun invoke(scope: CoroutineScope): List<PhotoAsset> {
        val photoDao = activity.photoDao
        val backupDirectory = activity.scanDirectory
        return photoDao.getPhotosByScanDirectory(backupDirectory)
    }
}

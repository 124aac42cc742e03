package app.backup

import com.tellalor.digitStorageAndroid.PhotoBackupManagerActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

/**
 * Loads the device's photos that still wait for backup in the scanned folder and shows the first
 * page; a failure is reported with a toast.
 */
class LoadPhotosTask(private val activity: PhotoBackupManagerActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            // Only the load runs on the IO dispatcher; the filter and refresh run in the caller's
            // context.
            val photos = kotlinx.coroutines.withContext(Dispatchers.IO, BackupPhotoListLoader(activity))
            // Keeps photos not yet backed up that belong to this activity's product.
            activity.allItems = photos.filter { !it.isBackedUp && it.productId == activity.productId }
            PhotoBackupRefresh(activity, null).invoke(scope, null)
        } catch (e: Exception) {
            LoadFailureToast(activity, e, null).invoke(scope, null)
        }
    }
}

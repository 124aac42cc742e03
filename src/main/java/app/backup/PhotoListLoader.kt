package app.backup

import com.tellalor.digitStorageAndroid.PhotoScanActivity
import kotlinx.coroutines.CoroutineScope

// Loads the photo assets recorded for the activity's scan directory; an empty list on any failure.
class PhotoListLoader(private val activity: PhotoScanActivity) :
    suspend (CoroutineScope) -> List<PhotoAsset> {

    override suspend fun invoke(scope: CoroutineScope): List<PhotoAsset> {
        val loader = activity
        return try {
            val currentDeviceId = loader.scanDirectory
            // A null or empty scan directory yields an empty list without touching the database.
            if (currentDeviceId == null || currentDeviceId.isEmpty()) return emptyList()

            val photoDao = loader.photoAssetDao
            photoDao.getPhotosByScanDirectory(loader.scanDirectory!!)
        } catch (e: Exception) {
            emptyList()
        }
    }
}

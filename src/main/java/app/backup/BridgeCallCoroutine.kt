package app.backup

import com.tellalor.digitStorageAndroid.AndroidBridge
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class BridgeCallCoroutine(private val bridge: AndroidBridge, private val deviceId: String) {
    suspend operator fun invoke() {
        // The URL is read once here, before switching to IO, so the lookup uses the value at call
        // time.
        val downloadUrl = bridge.downloadState.value
        withContext(Dispatchers.IO) {
            cacheLookupJob(downloadUrl, deviceId)
        }
    }
}

package app.backup

import com.tellalor.digitStorageAndroid.AndroidBridge
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class BridgeCallCoroutine(private val bridge: AndroidBridge, private val url: String) {
    suspend operator fun invoke() {
        // The bridge's downloader is taken on the caller's thread; the download of url runs on IO.
        val manager = bridge.downloadState.value
        withContext(Dispatchers.IO) {
            cacheLookupJob(manager, url)
        }
    }
}

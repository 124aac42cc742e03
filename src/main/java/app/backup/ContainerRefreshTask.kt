/*
 * Runs a DeviceConnectTask for the device inside a child scope and reports Unit on success or null
 * when an exception escapes, so callers test for null instead of catching.
 */
package app.backup

import com.tellalor.digitStorageAndroid.MainContainerActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

// Connects the given device; yields null when the connection fails.
class ContainerRefreshTask(
    private val activity: MainContainerActivity,
    private val device: DeviceInfo
) : suspend (CoroutineScope) -> Unit? {

    override suspend fun invoke(scope: CoroutineScope): Unit? {
        return try {
            val loader = activity
            coroutineScope { DeviceConnectTask(loader, device).run() }
            Unit
        } catch (e: Exception) {
            null
        }
    }
}

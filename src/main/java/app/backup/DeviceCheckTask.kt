package app.backup

import com.tellalor.digitStorageAndroid.SecurityActivity
import java.net.ConnectException
import java.net.SocketTimeoutException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Returns true only when the connection check itself returns true. Every exception yields false.
 */
suspend fun DeviceCheckTask(
    activity: SecurityActivity,
    queryKey: String,
    queryValue: String
): Boolean{
    var deviceCheckResult = false
    // Any failure, including an uninitialized helper, leaves the result false.
    try {
        // The helper is read first, so a failing helper access returns false before any network
        // work.
        val deviceHelper = activity.deviceHelper
        // Runs the check on the IO dispatcher.
        deviceCheckResult = withContext(Dispatchers.IO) {
            val result = app.backup.ConnectionCheckCoroutine(deviceHelper, queryKey, queryValue, null).invoke(this, null) as Boolean
            result
        }
    } catch (e: SocketTimeoutException) {
        e.message
    } catch (e: ConnectException) {
        e.message
    } catch (e: Exception) {
        e.message
    }
    return deviceCheckResult
}

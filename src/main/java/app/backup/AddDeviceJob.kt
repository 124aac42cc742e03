package app.backup

import android.content.Context
import com.tellalor.digitStorageAndroid.R
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun addDeviceJob(
    fragment: MyMenuFragment,
    gateway: String,
    cameraLocation: String
) {
    val serverUrl = fragment.deviceHelper.buildServerUrl(gateway)

    // New devices start with id 0, status "offline" and both boolean flags false, with fixed
    // default folder paths.
    val deviceInfo = DeviceInfo(
        0, gateway, cameraLocation, serverUrl, null, false, "offline", false, null, null, false,
        "/\u624b\u673a\u76f8\u518c", "/\u624b\u673a\u6587\u4ef6", null
    )

    try {
        // The insert runs on IO; the dialogs below run in the caller's context, so this must be
        // called from the main thread.
        withContext(Dispatchers.IO) {
            deviceInsertJob(fragment, deviceInfo)
        }

        val context: Context = fragment.requireContext()
        DialogUtils.showCommonDialog(
            R.drawable.ic_success,
            R.color.success_green,
            R.color.success_green,
            { fragment.loadDevices() },
            null,
            context,
            "\u8bbe\u5907\u6dfb\u52a0\u6210\u529f",
            "\u64cd\u4f5c\u6210\u529f",
            null,
            "\u786e\u5b9a",
            null,
            true
        )
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        // Insert failures show the exception message in a dialog instead of propagating.
        DialogUtils.showError(
            fragment.requireContext(),
            "\u6dfb\u52a0\u8bbe\u5907\u5931\u8d25: ${e.message}",
            "\u6dfb\u52a0\u5931\u8d25", "\u786e\u5b9a", null, null
        )
    }
}

/*
 * Loads a device by id on the IO dispatcher, then opens its URL in the hosting
 * MainContainerActivity. The local address is preferred over the dynamic URL; failures become
 * toasts.
 */
package app.backup

import com.tellalor.digitStorageAndroid.DeviceDatabase
import com.tellalor.digitStorageAndroid.MainContainerActivity

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 在 IO 线程查询设备，优先打开其本地地址，否则打开动态地址。
 */
suspend fun resolveDeviceUrl(owner: MyMenuFragment, fid: Int) {
    try {
        val device = withContext(Dispatchers.IO) {
            DeviceDatabase.versionLock.getInstance(owner.requireContext()).deviceDao.getById(fid)
        }
        // An unknown id does nothing, and no toast is shown.
        if (device != null) {
            val dynamicUrl = device.dynamicUrl
            val localUrl = device.localUrl
            when {
                localUrl != null && localUrl.isNotEmpty() -> {
                    val url = "http://${localUrl}:8082"
                    // If the activity is not a MainContainerActivity, nothing opens and no toast
                    // appears.
                    owner.activity.let { act ->
                        if (act is MainContainerActivity) act.openUrl(url)
                    }
                }
                // The dynamic URL is opened unchanged, with no port added.
                dynamicUrl.isNotEmpty() -> {
                    owner.activity.let { act ->
                        if (act is MainContainerActivity) act.openUrl(dynamicUrl)
                    }
                }
                else -> {
                    owner.showToast("设备URL无效")
                }
            }
        }
    } catch (e: Exception) {
        owner.showToast("查询设备失败: ${e.localizedMessage}")
    }
}

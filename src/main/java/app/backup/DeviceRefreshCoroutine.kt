/*
 * Reloads devices on the IO dispatcher, then on Main either runs the no-auto-login handler or
 * starts a file backup of the given items to the first auto-login device. Any exception in these
 * steps is handed to DeviceLoadErrorCoroutine on Main.
 */
package app.backup

import com.tellalor.digitStorageAndroid.DownloadItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DeviceRefreshCoroutine(private val repository: DownloadFragment, private val devices: ArrayList<DownloadItem>) {

    suspend operator fun invoke() {
        try {
            // 重新加载设备列表

            val deviceList = withContext(Dispatchers.IO) {
                DeviceLoadCoroutine(repository)()
            }
            val autologinDevice = deviceList.filter { it.autoLogin }
            if (autologinDevice.isEmpty()) {
                withContext(Dispatchers.Main) {
                    NoAutoLoginDeviceCoroutine(repository)()

                }
            }else{
                withContext(Dispatchers.Main) {
                    FileBackupLauncher(repository, devices, autologinDevice[0], null).invokeSuspend(Unit)
                }

                // Selection mode is left only after a backup launch, on the caller's own context.
                if (repository.selectionMode) {
                    repository.exitSelectionMode()
                }
            }
        } catch (e: Exception) {
            withContext(Dispatchers.Main) {
                DeviceLoadErrorCoroutine(repository, e)()
            }
        }
    }
}

/*
 * Sums how many photos are recorded for the chosen backup locations and puts that number into a
 * confirmation dialog for turning auto backup off. Several selected devices are counted one by one
 * and added up; otherwise the single selected device id is looked up and its location counted. If
 * any step throws, no dialog is shown and the activity reloads its device list instead.
 */
package app.backup

import com.tellalor.digitStorageAndroid.AutoLoginActivity
import com.tellalor.digitStorageAndroid.R
import kotlinx.coroutines.CoroutineScope

// Counts the photos already backed up and asks the user to confirm turning auto backup off.
class AutoBackupConfirmFlow(private val activity: AutoLoginActivity) :
    suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val loader = activity
            var currentBackupCount = 0

            // A non-empty multi-selection takes priority, and the single id is read only when that
            // list is empty.
            if (loader.selectedDevices.isNotEmpty()) {
                for (device in loader.selectedDevices) {
                    val photoDao = loader.photoDao
                    currentBackupCount += photoDao.count(device.backupLocation)
                }
            } else {
                val selectedDeviceId = loader.selectedDeviceId
                // -1 means no device is selected; with it, an unknown id or a null location, the
                // count stays 0 and the dialog still appears.
                if (selectedDeviceId != -1) {
                    val deviceDao = loader.deviceDao
                    val path = deviceDao.find(selectedDeviceId)?.backupLocation
                    if (path != null) {
                        val photoDao = loader.photoDao
                        currentBackupCount = photoDao.count(path)
                    }
                }
            }

            DialogUtils.showConfirm(
                loader,
                loader.getString(R.string.close_autobackup_confirm, currentBackupCount),
                loader.getString(R.string.dialog_title_confirm_close),
                loader.getString(R.string.button_confirm),
                BackupInfoCallback(loader, 2),
                loader.getString(R.string.cancel),
                null,
                true,
            )
        } catch (e: Exception) {
            val loader = activity
            loader.loadDevices()
        }
    }
}

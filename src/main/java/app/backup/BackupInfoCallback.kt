package app.backup

import com.tellalor.digitStorageAndroid.AutoLoginActivity

/**
 * Button actions of AutoLoginActivity's photo backup dialogs; kind 2 confirms turning photo backup
 * off, the others (6: permissions refused, 7/8: backup info seen) refresh the screen.
 */
class BackupInfoCallback(private val activity: AutoLoginActivity, private val kind: Int) : () -> Unit {
    override fun invoke() {
        // Every kind but 2, unlisted ones included, only refreshes the screen.
        if (kind == 2) {
            // Saving with photo backup off clears the device's photo records and its switch
            activity.photoBackupEnabled = false
            // The flag is cleared before loadDevices, so the save sees photo backup off.
            activity.loadDevices()
        } else {
            activity.refreshStatus()
        }
    }
}

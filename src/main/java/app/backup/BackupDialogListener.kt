package app.backup

import android.os.Handler
import android.os.Looper
import com.tellalor.digitStorageAndroid.PhotoBackupManagerActivity

/**
 * Confirm buttons of the photo backup screen's dialogs: kinds 0 and 1 leave during an upload, 2
 * selects every photo, 3 and 4 start the upload.
 */
class BackupDialogListener(private val activity: PhotoBackupManagerActivity, private val kind: Int) : () -> Unit {
    override fun invoke() {
        // Any kind other than 0, 1 or 2, not just 3 and 4, starts the upload.
        when (kind) {
            // Half a second later the upload is cancelled and the screen closes
            0, 1 -> Handler(Looper.getMainLooper()).post(UploadStatusUpdater(activity, 3))
            2 -> activity.refreshSelection()
            else -> activity.startBackup()
        }
    }
}

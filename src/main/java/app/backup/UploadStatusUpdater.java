/*
 * Runs one of four actions on the photo backup screen, chosen by mode. Mode 0 shows the paused
 * state: the resume label, the paused status and a toast. Mode 2 shows the uploading state: the
 * pause label and the uploading status. Mode 1 cancels the backup job, releases the wake lock and
 * finishes the activity. Any other mode posts a mode-1 instance to the main thread 500 ms later.
 * Each UI branch throws UninitializedPropertyAccessException if binding is not yet set.
 */
package app.backup;

import android.os.Handler;
import android.os.Looper;

import com.tellalor.digitStorageAndroid.PhotoBackupManagerActivity;
import com.tellalor.digitStorageAndroid.R;
import com.tellalor.digitStorageAndroid.databinding.ActivityPhotoBackupManagerBinding;
import kotlin.jvm.internal.Intrinsics;

public final class UploadStatusUpdater implements Runnable {
    public final PhotoBackupManagerActivity activity;
    public final int mode;

    public UploadStatusUpdater(PhotoBackupManagerActivity photoBackupManagerActivity, int i) {
        this.mode = i;
        this.activity = photoBackupManagerActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        PhotoBackupManagerActivity this$0 = this.activity;
        switch (this.mode) {
            case 0:
                int i = PhotoBackupManagerActivity.FLAG_NONE;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                ActivityPhotoBackupManagerBinding activityPhotoBackupManagerBinding = this$0.binding;
                if (activityPhotoBackupManagerBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // The status text goes into tvSelectionCount, the same view that mode 2 sets back
                // to the uploading text.
                String string = this$0.getString(R.string.resume_upload);
                activityPhotoBackupManagerBinding.btnPauseResume.setText(string);
                ActivityPhotoBackupManagerBinding activityPhotoBackupManagerBinding2 = this$0.binding;
                if (activityPhotoBackupManagerBinding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                String string2 = this$0.getString(R.string.status_upload_paused);
                activityPhotoBackupManagerBinding2.tvSelectionCount.setText(string2);
                // Only the paused state shows a toast; mode 2 changes the labels without one.
                this$0.showToast("上传已暂停");
                return;
            case 1:
                int i2 = PhotoBackupManagerActivity.FLAG_NONE;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                // A null backupJob is skipped; the wake lock is still released and the activity
                // finished.
                kotlinx.coroutines.Job job2 = this$0.backupJob;
                if (job2 != null) {
                    job2.cancel(null);
                }
                this$0.releaseWakeLock();
                this$0.finish();
                return;
            case 2:
                int i3 = PhotoBackupManagerActivity.FLAG_NONE;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                ActivityPhotoBackupManagerBinding activityPhotoBackupManagerBinding3 = this$0.binding;
                if (activityPhotoBackupManagerBinding3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                String string3 = this$0.getString(R.string.pause_upload);
                activityPhotoBackupManagerBinding3.btnPauseResume.setText(string3);
                ActivityPhotoBackupManagerBinding activityPhotoBackupManagerBinding4 = this$0.binding;
                if (activityPhotoBackupManagerBinding4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                String string4 = this$0.getString(R.string.status_uploading);
                activityPhotoBackupManagerBinding4.tvSelectionCount.setText(string4);
                return;
            default:
                int i4 = PhotoBackupManagerActivity.FLAG_NONE;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                // Each call creates a new main-looper Handler that is not kept. The delayed exit
                // can only be withdrawn through that Handler, so once posted, mode 1 runs 500 ms
                // later and finishes the activity.
                new Handler(Looper.getMainLooper()).postDelayed(new UploadStatusUpdater(this$0, 1), 500L);
                return;
        }
    }
}

package app.backup;

import android.app.DownloadManager;
import android.database.Cursor;
import android.widget.Toast;

/**
 * Watches the helper's last enqueued download once a second: on success the result dialog shows,
 * on failure a toast names the file; while it runs, the task posts itself again.
 */
public final class DownloadStatusTask implements Runnable {
    public final DownloadManagerHelper helper;
    public final String fileName;

    public DownloadStatusTask(DownloadManagerHelper helper, String fileName) {
        this.helper = helper;
        this.fileName = fileName;
    }

    @Override
    public void run() {
        DownloadManagerHelper helper = this.helper;
        // -1 stays when the download's row is gone or the query threw, which ends the watch with
        // no message.
        int status = -1;
        DownloadManager.Query query = new DownloadManager.Query().setFilterById(helper.downloadId);
        try (Cursor cursor = ((DownloadManager) helper.downloadManagerLazy.getValue()).query(query)) {
            if (cursor != null && cursor.moveToFirst()) {
                status = cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS));
            }
        } catch (Exception e) {
            // an unreadable status ends the watch like a vanished download
        }
        if (status == DownloadManager.STATUS_SUCCESSFUL) {
            // scheduledTask is cleared on every ending branch; only the still-running branch posts
            // again.
            helper.scheduledTask = null;
            DownloadManagerHelper.showDownloadResult(helper, helper.downloadId);
        } else if (status == DownloadManager.STATUS_FAILED) {
            helper.scheduledTask = null;
            Toast.makeText(helper.context, "下载失败: " + fileName, Toast.LENGTH_SHORT).show();
        } else if (status == -1) {
            helper.scheduledTask = null;
        } else {
            // Pending, running and paused downloads are checked again in a second by this same
            // task.
            helper.handler.postDelayed(this, 1000L);
        }
    }
}

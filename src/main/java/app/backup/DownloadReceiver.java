package app.backup;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * The system's DOWNLOAD_COMPLETE broadcast for the helper's download: shows its result dialog.
 * kind tells the registering caller apart (2: DownloadManagerHelper.registerReceiver).
 */
public final class DownloadReceiver extends BroadcastReceiver {
    public final int kind;
    public final DownloadManagerHelper helper;

    public DownloadReceiver(int kind, DownloadManagerHelper helper) {
        this.kind = kind;
        this.helper = helper;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // -1 is the fallback when the broadcast carries no download id.
        long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1L);
        // Completions of other downloads are ignored; only the helper's own id is reported.
        if (id != -1L && id == helper.downloadId) {
            // The helper's scheduled task is cancelled first, and then the result is shown for
            // this id.
            helper.cancelScheduledTask();
            DownloadManagerHelper.showDownloadResult(helper, id);
        }
    }
}

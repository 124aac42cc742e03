package app.backup;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives the "downloaded files changed" broadcast and lists the owner's folder again. Kind 1:
 * the owner is the downloaded-files page.
 */
public final class RefreshBroadcastReceiver extends BroadcastReceiver {
    public final int kind;
    public final DownloadFragment fragment;

    public RefreshBroadcastReceiver(int kind, DownloadFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        this.fragment.loadDownloadedFiles();
    }
}

package app.backup;

import android.view.View;

import com.tellalor.digitStorageAndroid.DownloadItem;

/**
 * Every kind value leads to the same handling: the fragment's current item is passed to its click
 * handler.
 */
public final class DownloadClickListener implements View.OnClickListener {
    public final int kind;
    public final DownloadFragment fragment;

    public DownloadClickListener(DownloadFragment downloadFragment, int kind) {
        this.kind = kind;
        this.fragment = downloadFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                DownloadFragment downloadFragment = this.fragment;
                RuntimeChecks.checkParam(downloadFragment, "this$0");
                DownloadItem item = downloadFragment.item;
                // With no item loaded, the click is ignored.
                if (item != null) {
                    downloadFragment.onItemClick.handle(item);
                }
                break;
            default:
                DownloadFragment downloadFragment2 = this.fragment;
                RuntimeChecks.checkParam(downloadFragment2, "this$0");
                DownloadItem item2 = downloadFragment2.item;
                if (item2 != null) {
                    downloadFragment2.onItemClick.handle(item2);
                }
                break;
        }
    }
}

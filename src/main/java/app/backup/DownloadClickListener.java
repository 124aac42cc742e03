/*
 * Click listener tied to a download item view holder. For every kind, a click passes the holder's
 * current item to its onItemClick callback. Nothing happens while no item is set.
 */
package app.backup;

import android.view.View;

import com.tellalor.digitStorageAndroid.DownloadItem;
import kotlin.jvm.internal.Intrinsics;

public final class DownloadClickListener implements View.OnClickListener {
    public final int kind;
    public final DownloadItemViewHolder fragment;

    public DownloadClickListener(DownloadItemViewHolder downloadFragment, int kind) {
        this.kind = kind;
        this.fragment = downloadFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                DownloadItemViewHolder downloadFragment = this.fragment;
                Intrinsics.checkNotNullParameter(downloadFragment, "this$0");
                DownloadItem item = downloadFragment.item;
                // The item is read when the click happens, not at construction, so rebinding the
                // holder changes what a later click reports.
                if (item != null) {
                    downloadFragment.onItemClick.invoke(item);
                }
                break;
            // Every kind other than 0 takes this branch, which behaves exactly like case 0.
            default:
                DownloadItemViewHolder downloadFragment2 = this.fragment;
                Intrinsics.checkNotNullParameter(downloadFragment2, "this$0");
                DownloadItem item2 = downloadFragment2.item;
                if (item2 != null) {
                    downloadFragment2.onItemClick.invoke(item2);
                }
                break;
        }
    }
}

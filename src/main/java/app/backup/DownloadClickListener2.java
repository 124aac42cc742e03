/*
 * Forwards a click on a download row to the holder's itemClickListener, passing the row's current
 * download item. Both kind branches do the same thing, and a click is ignored while the holder has
 * no item bound.
 */
package app.backup;

import android.view.View;

import com.tellalor.digitStorageAndroid.DownloadItem;
import kotlin.jvm.internal.Intrinsics;

public final class DownloadClickListener2 implements View.OnClickListener {
    public final int kind;
    public final DownloadItemViewHolder2 holder;

    public DownloadClickListener2(DownloadItemViewHolder2 holder, int kind) {
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0: {
                DownloadItemViewHolder2 holder = this.holder;
                Intrinsics.checkNotNullParameter(holder, "this$0");
                DownloadItem item = holder.downloadItem;
                // The item is read at click time, so a holder that has been rebound reports its
                // newest item.
                if (item != null) {
                    holder.itemClickListener.invoke(item);
                }
                break;
            }
            default: {
                DownloadItemViewHolder2 holder = this.holder;
                Intrinsics.checkNotNullParameter(holder, "this$0");
                DownloadItem item = holder.downloadItem;
                if (item != null) {
                    holder.itemClickListener.invoke(item);
                }
            }
        }
    }
}

/*
 * Routes a long press on a list row to behaviour chosen by kind: kinds 0 and 1 hand the row's
 * bound DownloadItem to that holder's long-click function, and any other kind toggles the row's
 * checkbox.
 */
package app.backup;

import android.view.View;
import android.widget.CompoundButton;

import com.tellalor.digitStorageAndroid.DownloadItem;
import kotlin.jvm.internal.Intrinsics;

public final class LongClickHandler implements View.OnLongClickListener {
    public final int kind;
    public final ViewHolderBase owner;

    public LongClickHandler(ViewHolderBase holder, int kind) {
        this.kind = kind;
        this.owner = holder;
    }

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        // The cast of owner must match kind; a holder of another class throws ClassCastException
        // here.
        switch (this.kind) {
            case 0:
                DownloadItemViewHolder downloadItemViewHolder = (DownloadItemViewHolder) this.owner;
                Intrinsics.checkNotNullParameter(downloadItemViewHolder, "this$0");
                DownloadItem downloadItem = downloadItemViewHolder.item;
                // With no item bound the press is not consumed (false); otherwise the callback's
                // Boolean decides, so false leaves the press unhandled.
                return downloadItem != null ? ((Boolean) downloadItemViewHolder.onItemLongClick.invoke(downloadItem)).booleanValue() : false;
            case 1:
                DownloadItemViewHolder2 rowHolder = (DownloadItemViewHolder2) this.owner;
                Intrinsics.checkNotNullParameter(rowHolder, "this$0");
                DownloadItem downloadItem2 = rowHolder.downloadItem;
                return downloadItem2 != null ? ((Boolean) rowHolder.itemLongClickListener.invoke(downloadItem2)).booleanValue() : false;
            default:
                PhotoBackupViewHolder checkableHolder = (PhotoBackupViewHolder) this.owner;
                Intrinsics.checkNotNullParameter(checkableHolder, "this$0");
                CompoundButton compoundButton = checkableHolder.binding.checkBox;
                // Flips the checkbox and always consumes the press.
                compoundButton.setChecked(!compoundButton.isChecked());
                return true;
        }
    }
}

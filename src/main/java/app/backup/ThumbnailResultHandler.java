package app.backup;

import android.graphics.Bitmap;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Receives a loaded thumbnail (main thread) and shows it, unless the holder was rebound to another
 * item meanwhile.
 */
public final class ThumbnailResultHandler implements Function1<Object, Object> {
    public final PhotoBackupViewHolder holder;
    public final BackupItem item;
    public final boolean selected;

    public ThumbnailResultHandler(PhotoBackupViewHolder holder, BackupItem item, boolean selected) {
        this.holder = holder;
        this.item = item;
        this.selected = selected;
    }

    @Override
    public Object invoke(Object bitmap) {
        if (bitmap != null && holder.item == item) {
            holder.bind(item, selected, (Bitmap) bitmap);
        }
        return Unit.INSTANCE;
    }
}

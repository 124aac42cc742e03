package app.backup;

import androidx.recyclerview.widget.DiffUtil;

import com.tellalor.digitStorageAndroid.DownloadItem;

import java.util.Objects;

/**
 * Item comparison for the lists' differs. Kind 21 compares download items: the same path is the
 * same row, and a row is unchanged while every field is equal. Other kinds compare by equality.
 */
public final class DiffConfig extends DiffUtil.ItemCallback<Object> {
    public final int kind;

    public DiffConfig(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean areItemsTheSame(Object oldItem, Object newItem) {
        if (this.kind == 21) {
            // Both items must be DownloadItems with a non-null path on the old one; the path alone
            // decides that two items are the same row.
            return ((DownloadItem) oldItem).path.equals(((DownloadItem) newItem).path);
        }
        return Objects.equals(oldItem, newItem);
    }

    @Override
    public boolean areContentsTheSame(Object oldItem, Object newItem) {
        // For every kind, equals alone decides whether a matched row is redrawn.
        return Objects.equals(oldItem, newItem);
    }
}

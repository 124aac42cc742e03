package app.backup;

import android.widget.CompoundButton;

/**
 * A photo's check box: keeps the adapter's selection and tells the screen (ItemCallback).
 */
public final class BackupCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final BackupAdapter adapter;
    public final BackupItem item;
    public final PhotoBackupViewHolder holder;

    public BackupCheckListener(BackupAdapter adapter, BackupItem item, PhotoBackupViewHolder holder) {
        this.adapter = adapter;
        this.item = item;
        this.holder = holder;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        // The selection is updated before the repository is told, so it sees the new state.
        if (checked) {
            adapter.selectedIds.add(item.assetId);
        } else {
            adapter.selectedIds.remove(item.assetId);
        }
        // This runs on every change, including setChecked calls made while this listener is
        // attached.
        adapter.repository.invoke(item.assetId, checked);
    }
}

/*
 * Binds one backup item to a grid cell. The cell shows a video badge for video MIME types, the
 * thumbnail or a placeholder, and a selection checkbox. Click, long-click and check listeners that
 * report to the adapter are set up on each bind.
 */
package app.backup;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;

import com.tellalor.digitStorageAndroid.databinding.ItemPhotoBackupGridBinding;

public final class PhotoBackupViewHolder extends ViewHolderBase {
    public final BackupAdapter callbacks;
    public final ItemPhotoBackupGridBinding binding;
    /**
     * Holds the item bound most recently; every bind replaces it.
     */
    public BackupItem item;

    public PhotoBackupViewHolder(BackupAdapter callbacks, ItemPhotoBackupGridBinding binding) {
        super(binding.root);
        this.callbacks = callbacks;
        this.binding = binding;
    }

    public final void bind(BackupItem item, boolean selected, Bitmap thumbnail) {
        this.item = item;
        // For example, "video/mp4" shows the badge and "image/jpeg" hides it.
        int videoTagVisibility = item.mimeType.startsWith("video/") ? View.VISIBLE : View.GONE;
        binding.videoBadge.setVisibility(videoTagVisibility);

        ImageView imageView = binding.imageView;
        View placeholder = binding.placeholder;
        if (thumbnail != null) {
            placeholder.setVisibility(View.GONE);
            imageView.setImageBitmap(thumbnail);
        } else {
            placeholder.setVisibility(View.VISIBLE);
            // Clears the image so a reused cell does not keep the previous item's picture behind
            // the placeholder.
            imageView.setImageDrawable(null);
        }

        CompoundButton checkBox = binding.checkBox;
        // The row's previous listener goes before the check state is set, so a reused row does not
        // report its earlier photo as unchecked.
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setChecked(selected);
        checkBox.setOnCheckedChangeListener(
                new BackupCheckListener((BackupAdapter) callbacks, item, this));
        // The click listener captures selected at bind time, so a change in selection needs a
        // rebind before clicks see it.
        View.OnClickListener assetClickListener =
                new AssetClickListener(selected, (BackupAdapter) callbacks, item);
        binding.root.setOnClickListener(assetClickListener);
        binding.root.setOnLongClickListener(new LongClickHandler(this, 2));
    }
}

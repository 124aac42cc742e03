/*
 * A view holder for one downloaded-file row. The constructor looks up the row's child views and
 * wires clicks to shared listener classes. bind fills the row from a DownloadItem and chooses
 * between a Glide-loaded thumbnail and a tinted icon. Other files may also get a small type
 * indicator. bind finishes with updateSelection, which can also be called alone to change
 * selection visuals without rebinding.
 */
package app.backup;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.load.resource.bitmap.Downsampler;
import com.bumptech.glide.request.RequestOptions;
import com.tellalor.digitStorageAndroid.DownloadItem;
import com.tellalor.digitStorageAndroid.R;

import java.io.File;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class DownloadItemViewHolder extends ViewHolderBase {
    public final CheckBox checkBox;
    public final View selectionOverlay;
    public final ImageView ivIcon;
    public final ImageView ivThumbnail;
    public final ImageView ivPlayIcon;
    public final ImageView ivTypeIcon;  // 音频/档案/PDF类型指示图标
    public final TextView tvFileName;
    public final TextView tvFileInfo;
    public final Function1<Object, Object> onItemClick;
    public final Function1<Object, Object> onItemLongClick;
    /**
     * Holds the last item passed to bind; it stays null until the first bind.
     */
    public DownloadItem item;

    public DownloadItemViewHolder(View itemView,
                                  Function1<Object, Object> onItemClick,
                                  Function1<Object, Object> onItemLongClick) {
        super(itemView);
        // Both callbacks are checked before any view lookup, so a null callback fails before the
        // holder is half built.
        Intrinsics.checkNotNullParameter(onItemClick, "onItemClick");
        Intrinsics.checkNotNullParameter(onItemLongClick, "onItemLongClick");
        this.onItemClick = onItemClick;
        this.onItemLongClick = onItemLongClick;
        // Each lookup is null-checked, so a layout missing any of these ids throws here rather
        // than later in bind.
        View findViewById = itemView.findViewById(R.id.checkSelection);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        this.checkBox = (CheckBox) findViewById;
        View findViewById2 = itemView.findViewById(R.id.selectionOverlay);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(...)");
        this.selectionOverlay = findViewById2;
        View findViewById3 = itemView.findViewById(R.id.ivIcon);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "findViewById(...)");
        this.ivIcon = (ImageView) findViewById3;
        View findViewById4 = itemView.findViewById(R.id.ivThumbnail);
        Intrinsics.checkNotNullExpressionValue(findViewById4, "findViewById(...)");
        this.ivThumbnail = (ImageView) findViewById4;
        View findViewById5 = itemView.findViewById(R.id.ivPlayIcon);
        Intrinsics.checkNotNullExpressionValue(findViewById5, "findViewById(...)");
        this.ivPlayIcon = (ImageView) findViewById5;
        // 初始化类型指示图标
        View findViewById6 = itemView.findViewById(R.id.ivTypeIcon);
        Intrinsics.checkNotNullExpressionValue(findViewById6, "findViewById(...)");
        this.ivTypeIcon = (ImageView) findViewById6;
        View findViewById7 = itemView.findViewById(R.id.tvFileName);
        Intrinsics.checkNotNullExpressionValue(findViewById7, "findViewById(...)");
        this.tvFileName = (TextView) findViewById7;
        View findViewById8 = itemView.findViewById(R.id.tvFileInfo);
        Intrinsics.checkNotNullExpressionValue(findViewById8, "findViewById(...)");
        this.tvFileInfo = (TextView) findViewById8;
        // The row click and long click use action 0, and the checkbox click uses action 1 of
        // DownloadClickListener. Each listener holds this holder.
        itemView.setOnClickListener(new DownloadClickListener(this, 0));
        itemView.setOnLongClickListener(new LongClickHandler(this, 0));
        this.checkBox.setOnClickListener(new DownloadClickListener(this, 1));
    }

    public final void bind(DownloadItem item, boolean z, boolean z2) {
        this.item = item;
        boolean showThumbnail;
        // Thumbnails apply only to non-directory items whose type name equals one of the two
        // strings compared here. Directories never get one, whatever their type name.
        if (!item.isDirectory && (item.getTypeName().equals("\u56fe\u7247") || item.getTypeName().equals("\u89c6\u9891"))) {
            showThumbnail = true;
        } else {
            showThumbnail = false;
        }
        if (showThumbnail) {
            this.ivIcon.setVisibility(View.GONE);
            this.ivThumbnail.setVisibility(View.VISIBLE);
            Context context = this.ivThumbnail.getContext();
            // Glide needs the view's context; a null context fails here with Glide's own message.
            Intrinsics.checkNotNull(context, "You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed).");
            RequestBuilder request = Glide.with(context).asDrawable().load(new File(item.path));
            // CENTER_OUTSIDE downsampling with override(200, 200) decodes the image no larger than
            // needed to cover a 200x200 box. CenterCrop then trims it to that box, and AUTOMATIC
            // lets Glide decide what to keep in its disk cache.
            RequestOptions options = new RequestOptions()
                    .transform(new CenterCrop()).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .set(Downsampler.DOWNSAMPLE_STRATEGY, DownsampleStrategy.CENTER_OUTSIDE).override(200, 200);
            RequestBuilder thumbnailRequest = request.apply(options);
            thumbnailRequest.into(new ImageViewTarget2(this.ivThumbnail, item.path));
            // 0 is View.VISIBLE. The play icon appears only when the type name matches the second
            // thumbnail string.
            this.ivPlayIcon.setVisibility(item.getTypeName().equals("\u89c6\u9891") ? 0 : View.GONE);
        } else {
            // Every view in both branches gets an explicit visibility, so a holder bound earlier
            // down the other branch is fully reset.
            this.ivIcon.setVisibility(View.VISIBLE);
            this.ivThumbnail.setVisibility(View.GONE);
            this.ivPlayIcon.setVisibility(View.GONE);
            this.ivIcon.setImageResource(item.getIconRes());
            // A colour resource id is resolved through the context and applied as a tint. A null
            // clears any tint an earlier bind left on the icon.
            Number color = item.getIconColor();
            if (color != null) {
                this.ivIcon.setColorFilter(this.itemView.getContext().getColor(color.intValue()));
            } else {
                this.ivIcon.clearColorFilter();
            }
        }
        this.tvFileName.setText(item.name);
        this.tvFileInfo.setText(item.getSizeText());
        // 设置类型指示图标（音频/档案/PDF）
        if (!item.isDirectory && !showThumbnail) {
            if (item.getTypeName().equals("\u97f3\u9891")) {
                this.ivTypeIcon.setVisibility(View.VISIBLE);
                this.ivTypeIcon.setImageResource(R.drawable.ic_music_note);
                this.ivTypeIcon.setColorFilter(this.itemView.getContext().getColor(R.color.audio_purple));
            } else if (item.isArchive()) {
                this.ivTypeIcon.setVisibility(View.VISIBLE);
                this.ivTypeIcon.setImageResource(R.drawable.ic_archivebox);
                this.ivTypeIcon.setColorFilter(this.itemView.getContext().getColor(R.color.archive_brown));
            } else if (item.getTypeName().equals("PDF\u6587\u6863")) {
                this.ivTypeIcon.setVisibility(View.VISIBLE);
                this.ivTypeIcon.setImageResource(R.drawable.ic_pdf);
                this.ivTypeIcon.setColorFilter(this.itemView.getContext().getColor(R.color.pdf_red));
            } else {
                this.ivTypeIcon.setVisibility(View.GONE);
            }
        } else {
            this.ivTypeIcon.setVisibility(View.GONE);
        }
        // Selection visuals are reapplied on every bind, so a rebound row never keeps the previous
        // item's checked state.
        updateSelection(z, z2);
    }

    /**
     * When the first flag is true, the checkbox and overlay show and both image views dim to 0.7
     * alpha. When it is false, they are hidden and alpha goes back to 1.0. The second flag only
     * sets the checked state, even while the checkbox is hidden.
     */
    public final void updateSelection(boolean z, boolean z2) {
        this.checkBox.setVisibility(z ? 0 : View.GONE);
        this.checkBox.setChecked(z2);
        this.selectionOverlay.setVisibility(z ? 0 : View.GONE);
        this.ivThumbnail.setAlpha(z ? 0.7f : 1.0f);
        this.ivIcon.setAlpha(z ? 0.7f : 1.0f);
    }
}

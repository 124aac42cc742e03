/*
 * Binds one download list row. The constructor looks up the row's child views once and wires the
 * click, long-click, checkbox and optional menu handlers. bind() then refreshes every view from a
 * DownloadItem plus the list's selection state, and stores the item in the mutable downloadItem
 * field each time the holder is rebound. Whether multi-selection is on decides the visibility of
 * the checkbox, folder arrow and menu button.
 */
package app.backup;

import kotlin.jvm.functions.Function2;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.tellalor.digitStorageAndroid.DownloadItem;
import com.tellalor.digitStorageAndroid.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class DownloadItemViewHolder2 extends ViewHolderBase {
    public final Function1<Object, Object> itemClickListener;
    public final Function1<Object, Object> itemLongClickListener;
    /**
     * May be null; then the menu button gets no click handler and bind keeps it hidden.
     */
    public final Function2 menuClickListener;

    public final CheckBox checkBox;
    public final ImageView iconView;
    public final TextView nameView;
    public final TextView infoView;
    public final ImageView folderArrow;
    public final ImageView menuButton;
    public final View divider;

    public DownloadItem downloadItem;

    public DownloadItemViewHolder2(View itemView, Function1<Object, Object> onItemClick, Function1<Object, Object> onItemLongClick, Function2 menuClickListener) {
        super(itemView);
        // Both click callbacks must be non-null; a null one throws here before any view is looked
        // up.
        Intrinsics.checkNotNullParameter(onItemClick, "onItemClick");
        Intrinsics.checkNotNullParameter(onItemLongClick, "onItemLongClick");
        this.itemClickListener = onItemClick;
        this.itemLongClickListener = onItemLongClick;
        this.menuClickListener = menuClickListener;

        View checkBox = itemView.findViewById(R.id.checkSelection);
        // Each lookup must find its view in the row layout, otherwise the check throws instead of
        // leaving a null field.
        Intrinsics.checkNotNullExpressionValue(checkBox, "findViewById(...)");
        this.checkBox = (CheckBox) checkBox;

        View iconView = itemView.findViewById(R.id.ivIcon);
        Intrinsics.checkNotNullExpressionValue(iconView, "findViewById(...)");
        this.iconView = (ImageView) iconView;

        View nameView = itemView.findViewById(R.id.tvFileName);
        Intrinsics.checkNotNullExpressionValue(nameView, "findViewById(...)");
        this.nameView = (TextView) nameView;

        View infoView = itemView.findViewById(R.id.tvFileInfo);
        Intrinsics.checkNotNullExpressionValue(infoView, "findViewById(...)");
        this.infoView = (TextView) infoView;

        View folderArrow = itemView.findViewById(R.id.ivFolderArrow);
        Intrinsics.checkNotNullExpressionValue(folderArrow, "findViewById(...)");
        this.folderArrow = (ImageView) folderArrow;

        View menuButton = itemView.findViewById(R.id.btnMenu);
        Intrinsics.checkNotNullExpressionValue(menuButton, "findViewById(...)");
        this.menuButton = (ImageView) menuButton;

        View divider = itemView.findViewById(R.id.divider);
        Intrinsics.checkNotNullExpressionValue(divider, "findViewById(...)");
        this.divider = divider;

        itemView.setOnClickListener(new DownloadClickListener2(this, 0));
        itemView.setOnLongClickListener(new LongClickHandler(this, 1));
        checkBox.setOnClickListener(new DownloadClickListener2(this, 1));
        if (menuClickListener != null) {
            menuButton.setOnClickListener(new MultiClickListener(this, 1, menuClickListener));
        }
    }

    public final void bind(DownloadItem item, boolean isMultiSelectionMode, boolean isSelected, boolean isLastItem) {
        this.downloadItem = item;

        // 设置选择状态
        int checkBoxVisibility = isMultiSelectionMode ? View.VISIBLE : View.GONE;
        checkBox.setVisibility(checkBoxVisibility);
        // Checked state is written on every bind, even when the box is hidden, so a recycled row
        // never shows a previous item's selection.
        checkBox.setChecked(isSelected);

        // 设置图标
        iconView.setImageResource(item.getIconRes());

        // 设置图标颜色
        Number iconColor = item.getIconColor();
        if (iconColor != null) {
            int color = iconColor.intValue();
            // The icon color is used as a color resource id and resolved through the row's
            // context; a null color clears the filter so a tint from an earlier item does not
            // remain.
            iconView.setColorFilter(itemView.getContext().getColor(color));
        } else {
            iconView.clearColorFilter();
        }

        // 设置文件名
        nameView.setText(item.name);

        // 设置文件信息
        StringBuilder infoText = new StringBuilder();
        infoText.append(item.getSizeText());
        // Directories show only their size text; files add a separator and their last-modified
        // time as year-month-day, with lastModified read as epoch milliseconds by Date.
        if (!item.isDirectory) {
            infoText.append(" · ");
            // A new formatter is built on each bind, using the device's default locale.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            infoText.append(sdf.format(new Date(item.lastModified)));
        }
        infoView.setText(infoText.toString());

        // 设置文件夹箭头
        int folderArrowVisibility = (item.isDirectory && !isMultiSelectionMode) ? View.VISIBLE : View.GONE;
        folderArrow.setVisibility(folderArrowVisibility);

        // 设置菜单按钮
        int menuVisibility = (!isMultiSelectionMode && menuClickListener != null) ? View.VISIBLE : View.GONE;
        menuButton.setVisibility(menuVisibility);

        // 设置分隔线
        divider.setVisibility(isLastItem ? View.GONE : View.VISIBLE);
    }
}

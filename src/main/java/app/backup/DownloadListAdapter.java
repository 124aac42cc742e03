/*
 * Shows a list of DownloadItem entries in either a list or a grid layout, with an optional
 * selection mode. Items come from an AsyncListDiffer, so getItemCount and every bind read the
 * differ's current list. The view mode picks the view type, which in turn picks the layout and
 * holder class in onCreateViewHolder. Selection is tracked as a set of item paths. Partial rebinds
 * keyed by the payload strings selection, selection_mode and view_mode update only the affected
 * parts of a row instead of rebinding it fully.
 */
package app.backup;

import kotlin.jvm.functions.Function2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.RecyclerView;

import com.tellalor.digitStorageAndroid.DownloadItem;
import com.tellalor.digitStorageAndroid.R;

import java.util.List;
import java.util.Set;
import kotlin.collections.EmptySet;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class DownloadListAdapter
  extends RecyclerView.Adapter<ViewHolderBase>
{
  /**
   * Changing this does not notify the adapter; bound rows pick it up only on a rebind, such as one
   * with the selection_mode payload.
   */
  public boolean selectionMode;
  public final Function1<Object, Object>
      primaryCallback;
  public final Function1<Object, Object>
      secondaryCallback;
  public final Function2
      clickHandler;
  /**
   * Holds DownloadItem.path values, not items or positions; it starts as the empty set.
   */
  public Set selectedKeys;
  public ViewMode viewMode;
  /**
   * Owns the current item list. The adapter keeps no other copy, so positions always index into
   * the differ's current list.
   */
  public final AsyncListDiffer listDiffer;

  public DownloadListAdapter(Function1<Object, Object> primaryCallback, Function1<Object, Object> secondaryCallback) {
    super();
    this.primaryCallback = primaryCallback;
    this.secondaryCallback = secondaryCallback;
    clickHandler = null;
    selectedKeys = EmptySet.INSTANCE;
    viewMode =
        ViewMode.LIST;
    DiffConfig diffConfig = new DiffConfig(21);
    listDiffer = new AsyncListDiffer(this, diffConfig);
  }

  public final List getCurrentItems() {
    List items = this.listDiffer.getCurrentList();
    Intrinsics.checkNotNullExpressionValue(items, "getCurrentList(...)");
    return items;
  }

  /**
   * Switches the rows between the list and grid layouts; the "view_mode" payload rebinds them.
   */
  public final void setViewMode(ViewMode viewMode) {
    this.viewMode = viewMode;
    // Skips the notify on an empty list, where a range of zero items would be requested.
    if (this.getItemCount() > 0) {
      this.notifyItemRangeChanged(0, this.getItemCount(), "view_mode");
    }
  }

  @Override
  public final int getItemCount() {
    return this.getCurrentItems().size();
  }

  @Override
  public final int getItemViewType(int position) {
    // 0 selects the list row and 1 the grid cell; onCreateViewHolder relies on these values.
    int viewType = 0;
    if (this.viewMode != ViewMode.LIST) {
      viewType = 1;
    }

    return viewType;
  }

  @Override
  public final void onBindViewHolder(
         ViewHolderBase holder, int position, List payloads) {
    Intrinsics.checkNotNullParameter(payloads, "payloads");
    // No payload means a full rebind through the two-argument overload.
    if (payloads.isEmpty()) {
      this.onBindViewHolder(holder, position);
    } else {
      DownloadItem downloadItem = (DownloadItem) this.getCurrentItems().get(position);
      boolean isSelected = this.selectedKeys.contains(downloadItem.path);

      // Several payloads may arrive merged for one row, so each is applied in turn; unrecognized
      // strings are ignored.
      for (Object payload : payloads) {
        if (Intrinsics.areEqual(payload, "selection")) {
          if (holder instanceof DownloadItemViewHolder2) {
            DownloadItemViewHolder2 holderCompat = (DownloadItemViewHolder2) holder;
            (holderCompat.checkBox).setChecked(isSelected);
          } else if (holder instanceof DownloadItemViewHolder) {
            DownloadItemViewHolder gridHolder = (DownloadItemViewHolder) holder;
            (gridHolder.checkBox).setChecked(isSelected);
          }
        } else if (Intrinsics.areEqual(payload, "selection_mode")) {
          if (holder instanceof DownloadItemViewHolder2) {
            DownloadItemViewHolder2 holderCompat = (DownloadItemViewHolder2) holder;
            boolean selectionMode = this.selectionMode;
            // 0 and 8 are View.VISIBLE and View.GONE.
            int checkBoxVisibility = selectionMode ? 0 : 8;
            CheckBox checkBox = holderCompat.checkBox;
            checkBox.setVisibility(checkBoxVisibility);
            checkBox.setChecked(isSelected);
            DownloadItem boundItem = holderCompat.downloadItem;
            // Example: a directory row outside selection mode shows its arrow. Entering selection
            // mode hides it, and file rows never show it.
            int arrowVisibility = boundItem != null && boundItem.isDirectory && !selectionMode ? 0 : 8;
            (holderCompat.folderArrow).setVisibility(arrowVisibility);
            int menuVisibility = 0;
            // The menu button is hidden in selection mode or when the holder has no menu listener.
            if (selectionMode || holderCompat.menuClickListener == null) {
              menuVisibility = 8;
            }

            (holderCompat.menuButton).setVisibility(menuVisibility);
          } else if (holder instanceof DownloadItemViewHolder) {
            ((DownloadItemViewHolder) holder).updateSelection(this.selectionMode, isSelected);
          }
        } else if (Intrinsics.areEqual(payload, "view_mode")) {
          // Only the list holder receives the last-row flag; grid cells bind without it.
          boolean isLast = position == this.getItemCount() - 1;

          if (holder instanceof DownloadItemViewHolder2) {
            ((DownloadItemViewHolder2) holder).bind(downloadItem, this.selectionMode, isSelected, isLast);
          } else if (holder instanceof DownloadItemViewHolder) {
            DownloadItemViewHolder gridHolder = (DownloadItemViewHolder) holder;
            gridHolder.bind(downloadItem, this.selectionMode, isSelected);
          }
        }
      }
    }
  }


  @Override
  public final void onBindViewHolder(ViewHolderBase holder, int position) {
    DownloadItem downloadItem = (DownloadItem) this.getCurrentItems().get(position);
    boolean isSelected = this.selectedKeys.contains((downloadItem).path);
    boolean isLast;
    // For five items, only position 4 gets isLast true.
    if (position == this.getItemCount() - 1) {
      isLast = true;
    } else {
      isLast = false;
    }

    if (holder instanceof DownloadItemViewHolder2) {
      ((DownloadItemViewHolder2) holder).bind(downloadItem, this.selectionMode, isSelected, isLast);
    } else if (holder instanceof DownloadItemViewHolder) {
      DownloadItemViewHolder gridHolder = (DownloadItemViewHolder) holder;
      gridHolder.bind(downloadItem, this.selectionMode, isSelected);
    }

  }

 @Override
 public final ViewHolderBase
 onCreateViewHolder( ViewGroup parent, int viewType) {
    Intrinsics.checkNotNullParameter(parent, "parent");
    ViewHolderBase holder;
    if (viewType == 0) {
      View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_download_list, parent, false);
      Intrinsics.checkNotNull(view);
      // List rows also receive clickHandler, which the constructor leaves null.
      holder = new DownloadItemViewHolder2(view, primaryCallback, secondaryCallback, clickHandler);
    } else {
      View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_download_grid, parent, false);
      Intrinsics.checkNotNull(view);
      holder = new DownloadItemViewHolder(view, primaryCallback, secondaryCallback);
    }

      return holder;
  }

}

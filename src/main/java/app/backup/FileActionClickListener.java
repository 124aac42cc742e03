/*
 * Dispatches toolbar clicks in the download browser by the actionId fixed at construction, and
 * changes the DownloadFragment's directory stack, view mode, selection set and adapter. Navigation
 * and view toggles act at once, while sort, create-folder and file actions open dialogs or menus
 * whose callbacks get the same fragment. Selection is held twice, as the fragment's mutable
 * selectedIds and the adapter's selectedKeys. Each selection change here rewrites both, then
 * refreshes the counter and the select-all icon.
 */
package app.backup;

import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;

import androidx.appcompat.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.tellalor.digitStorageAndroid.DownloadItem;
import com.tellalor.digitStorageAndroid.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.Stack;

public final class FileActionClickListener implements View.OnClickListener {
    /**
     * Chooses the branch in onClick: values 0 to 6 have their own cases, and every other value
     * runs the action-menu branch.
     */
    public final int actionId;
    public final DownloadFragment browser;

    @Override
    public final void onClick(View view) {
        DownloadFragment fragment = this.browser;
        switch (this.actionId) {
            case 0: {
                // Go back to the previous directory
                Stack dirStack = fragment.dirStack;
                // An empty stack makes the click do nothing. Otherwise the popped directory must
                // be assigned before reloading, so that the list and the breadcrumb both show the
                // parent.
                if (!dirStack.isEmpty()) {
                    fragment.currentDir = (File) dirStack.pop();
                    fragment.loadDownloadedFiles();
                    fragment.updateBreadcrumb();
                }
                break;
            }
            case 1: {
                // Folder creation is ignored while in selection mode; the dialog receives the
                // directory that is current at click time.
                if (!fragment.selectionMode) {
                    fragment.showCreateFolderDialog(fragment.currentDir, new DownloadDirProvider(fragment, 1));
                }
                break;
            }
            case 2: {
                ViewMode current = fragment.viewMode;
                ViewMode list = ViewMode.LIST;
                // Flips between list and grid: any mode other than LIST becomes LIST, and
                // applyViewMode then redraws with the new value.
                fragment.viewMode = current == list ? ViewMode.GRID : list;
                fragment.applyViewMode();
                break;
            }
            case 3: {
                // Labels and icons come from two passes over SortMode.getEntries() in the same
                // order, so index i in both arrays describes the same sort mode for the adapter.
                List<SortMode> entries = SortMode.getEntries();
                ArrayList labels = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(entries, 10));
                Iterator iterator = entries.iterator();
                while (iterator.hasNext()) {
                    labels.add(((SortMode) iterator.next()).label);
                }
                String[] labelArray = (String[]) labels.toArray(new String[0]);
                List<SortMode> iconEntries = SortMode.getEntries();
                ArrayList icons = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iconEntries, 10));
                Iterator iconIterator = iconEntries.iterator();
                while (iconIterator.hasNext()) {
                    icons.add(Integer.valueOf(((SortMode) iconIterator.next()).iconRes));
                }
                Integer[] iconArray = (Integer[]) icons.toArray(new Integer[0]);
                SortOptionAdapter adapter = new SortOptionAdapter(labelArray, fragment, iconArray);
                Context context = fragment.requireContext();
                // The title is written straight into the builder's params before create(). The
                // show listener is attached after create() because it takes the built dialog
                // instance.
                AlertDialogBuilder builder = new AlertDialogBuilder(context, 0);
                builder.params.title = "\u6392\u5e8f\u65b9\u5f0f";
                builder.setAdapter(adapter, new DialogClickListener4(1, fragment));
                AlertDialog dialog = builder.create();
                dialog.setOnShowListener(new SortDialogShowListener(dialog, fragment));
                dialog.show();
                break;
            }
            case 4: {
                if (!fragment.selectionMode) {
                    // When selection mode is already active this is skipped, so the existing
                    // selection is kept; null is passed as the argument.
                    fragment.enterSelectionMode(null);
                }
                break;
            }
            case 5:
                fragment.exitSelectionMode();
                break;
            case 6: {
                Set selectedIds = fragment.selectedIds;
                int size = selectedIds.size();
                DownloadListAdapter adapter = fragment.downloadAdapter;
                // The toggle compares only counts. When the number of selected ids equals the
                // adapter's item count and that count is above zero, the click clears the
                // selection; otherwise it selects everything. An empty list therefore takes the
                // select-all path and selects nothing.
                if (size == adapter.getItemCount()) {
                    DownloadListAdapter currentAdapter = fragment.downloadAdapter;
                    if (currentAdapter.getItemCount() > 0) {
                        // Everything is already selected: clear the selection
                        selectedIds.clear();
                        DownloadListAdapter clearedAdapter = fragment.downloadAdapter;
                        // The adapter's own set is replaced with an empty one. The
                        // "selection_mode" payload is delivered to the rows' bind calls so they
                        // can do a partial update.
                        clearedAdapter.selectedKeys = SetsKt.emptySet();
                        if (clearedAdapter.getItemCount() > 0) {
                            int count = clearedAdapter.getItemCount();
                            clearedAdapter.notifyItemRangeChanged(0, count, "selection_mode");
                        }
                        fragment.updateSelectedCount();
                        fragment.updateSelectAllIcon();
                        break;
                    }
                }
                // Select all: the fragment's set is refilled with the path of every current item.
                // The adapter receives its own set, built by a second pass, rather than the
                // fragment's mutable one.
                selectedIds.clear();
                DownloadListAdapter itemsAdapter = fragment.downloadAdapter;
                Iterable items = itemsAdapter.getCurrentItems();
                ArrayList ids = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(items, 10));
                for (DownloadItem item : (Iterable<DownloadItem>) items) {
                    ids.add(item.path);
                }
                selectedIds.addAll(ids);
                DownloadListAdapter selectAdapter = fragment.downloadAdapter;
                Iterable adapterItems = selectAdapter.getCurrentItems();
                ArrayList adapterIds = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(adapterItems, 10));
                for (DownloadItem item : (Iterable<DownloadItem>) adapterItems) {
                    adapterIds.add(item.path);
                }
                selectAdapter.selectedKeys = CollectionsKt.toSet(adapterIds);
                if (selectAdapter.getItemCount() > 0) {
                    int count = selectAdapter.getItemCount();
                    selectAdapter.notifyItemRangeChanged(0, count, "selection_mode");
                }
                fragment.updateSelectedCount();
                fragment.updateSelectAllIcon();
                break;
            }
            default: {
                Set selectedIds = fragment.selectedIds;
                if (selectedIds.isEmpty()) {
                    // With nothing selected, only a short toast is shown.
                    Toast.makeText(fragment.requireContext(), "\u8bf7\u5148\u9009\u62e9\u6587\u4ef6", Toast.LENGTH_SHORT).show();
                } else {
                    // Selected items are collected from the adapter's current items in list order,
                    // so ids that match no shown path are left out.
                    Iterable items = fragment.downloadAdapter.getCurrentItems();
                    ArrayList selected = new ArrayList<>();
                    for (Object candidate : items) {
                        if (selectedIds.contains(((DownloadItem) candidate).path)) {
                            selected.add(candidate);
                        }
                    }
                    // Exactly one item gets the per-item menu. Any other count, including zero
                    // when none of the selected paths is among the current items, builds the batch
                    // menu.
                    if (selected.size() == 1) {
                        DownloadItem item = (DownloadItem) selected.get(0);
                        ArrayList actions = new ArrayList<>();
                        // The number passed to each FileActionLambda picks the operation it runs
                        // on this item. Quick view is offered only for files.
                        if (!item.isDirectory) {
                            actions.add(new ActionItem("\u5feb\u901f\u67e5\u770b", R.drawable.ic_quick_view, new FileActionLambda(fragment, item, 1)));
                        }
                        actions.add(new ActionItem("\u663e\u793a\u7b80\u4ecb", R.drawable.ic_info, new FileActionLambda(fragment, item, 2)));
                        actions.add(new ActionItem("\u91cd\u65b0\u547d\u540d", R.drawable.ic_rename, new FileActionLambda(fragment, item, 3)));
                        actions.add(new ActionItem("\u79fb\u52a8\u5230", R.drawable.ic_move, new FileActionLambda(fragment, item, 4)));
                        boolean isArchive = item.isArchive();
                        boolean isDirectory = item.isDirectory;
                        // Exactly one of three entries is added: archives get extract, plain files
                        // get compress, and directories get folder compress.
                        if (isArchive) {
                            actions.add(new ActionItem("\u89e3\u538b\u7f29", R.drawable.ic_unzip, new FileActionLambda(fragment, item, 5)));
                        } else if (!isDirectory && !item.isArchive()) {
                            actions.add(new ActionItem("\u538b\u7f29", R.drawable.ic_archive, new FileActionLambda(fragment, item, 6)));
                        } else if (isDirectory) {
                            actions.add(new ActionItem("\u538b\u7f29\u6587\u4ef6\u5939", R.drawable.ic_archive, new FileActionLambda(fragment, item, 7)));
                        }
                        // Upload applies only to files, and delete is always added last.
                        if (!isDirectory) {
                            actions.add(new ActionItem("\u4e0a\u4f20", R.drawable.ic_upload, new FileActionLambda(fragment, item, 8)));
                        }
                        actions.add(new ActionItem("\u5220\u9664", R.drawable.ic_delete, new FileActionLambda(fragment, item, 9)));
                        fragment.showItemMenu(actions);
                    } else {
                        ArrayList actions = new ArrayList<>();
                        // Batch labels are formatted with the selection size. The number passed to
                        // FileActionTask pairs with delete 1, move 2, compress 3 or upload 4,
                        // applied to the whole list.
                        String deleteLabel = fragment.getString(R.string.batch_delete, selected.size());
                        actions.add(new ActionItem(deleteLabel, R.drawable.ic_delete, new FileActionTask(fragment, selected, 1)));
                        String moveLabel = fragment.getString(R.string.batch_move, selected.size());
                        actions.add(new ActionItem(moveLabel, R.drawable.ic_move, new FileActionTask(fragment, selected, 2)));
                        // Upload is offered when at least one selected item is a file, otherwise compress
                        boolean hasFile = false;
                        for (Object selectedItem : selected) {
                            if (!((DownloadItem) selectedItem).isDirectory) {
                                hasFile = true;
                                break;
                            }
                        }
                        ActionItem extraAction;
                        // For example, two folders and one file offer upload, while three folders
                        // offer compress instead.
                        if (hasFile) {
                            String uploadLabel = fragment.getString(R.string.batch_upload, selected.size());
                            extraAction = new ActionItem(uploadLabel, R.drawable.ic_upload, new FileActionTask(fragment, selected, 4));
                        } else {
                            String compressLabel = fragment.getString(R.string.batch_compress, selected.size());
                            extraAction = new ActionItem(compressLabel, R.drawable.ic_archive, new FileActionTask(fragment, selected, 3));
                        }
                        actions.add(extraAction);
                        fragment.showItemMenu(actions);
                    }
                }
                break;
            }
        }
    }

    public FileActionClickListener(DownloadFragment downloadFragment, int actionId) {
        this.actionId = actionId;
        this.browser = downloadFragment;
    }
}

/*
 * Handles list-item events for a DownloadFragment, with the action chosen by kind. With kind 0 in
 * selection mode, it toggles the item's path in the fragment's selected set, mirrors that into the
 * adapter's selected keys, then refreshes the row and the counters. Outside selection mode it
 * opens a directory or launches a preview coroutine on the IO dispatcher. Any other kind enters
 * selection mode and returns whether it did so.
 */
package app.backup;

import androidx.lifecycle.LifecycleOwnerKt;
import kotlinx.coroutines.Dispatchers;

import kotlin.collections.MapsKt;

import com.tellalor.digitStorageAndroid.DownloadItem;

import java.io.File;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class DownloadSelectionLambda extends Lambda<Object> implements Function1<Object, Object> {
    public final int kind;

    public final DownloadFragment fragment;

    public DownloadSelectionLambda(DownloadFragment fragment, int kind) {
        super(1);
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0: {
                DownloadItem item = (DownloadItem) obj;
                Intrinsics.checkNotNullParameter(item, "item");
                DownloadFragment downloadFragment = this.fragment;
                boolean selectionMode = downloadFragment.selectionMode;
                String path = item.path;
                if (selectionMode) {
                    Set set = downloadFragment.selectedIds;
                    // Paths act as selection keys, so two items with the same path share one
                    // selection state.
                    if (set.contains(path)) {
                        set.remove(path);
                    } else {
                        set.add(path);
                    }
                    DownloadListAdapter downloadListAdapter = downloadFragment.downloadAdapter;
                    if (downloadListAdapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("downloadAdapter");
                        throw null;
                    }
                    // The state is read back after the toggle so the adapter receives the new
                    // value, not the old one.
                    boolean selected = set.contains(path);
                    Intrinsics.checkNotNullParameter(path, "path");
                    // Linear search for the row that shows this path. i ends as that row's
                    // position, or -1 if the adapter's current items do not hold the path. For
                    // example, with paths [a, b, c] and path b, the loop stops with i = 1.
                    Iterator it = downloadListAdapter.getCurrentItems().iterator();
                    int i = 0;
                    while (true) {
                        if (!it.hasNext()) {
                            i = -1;
                            break;
                        }
                        if (Intrinsics.areEqual(((DownloadItem) it.next()).path, path)) {
                            break;
                        }
                        i++;
                    }
                    // If the path is not in the adapter's current items, only the fragment's set
                    // changes. The adapter's keys and rows stay as they are, while the counters
                    // below still update.
                    if (i != -1) {
                        LinkedHashSet updatedKeys;
                        if (selected) {
                            // A new set replaces the old one instead of mutating it, so the
                            // previous selectedKeys object keeps its contents.
                            Set selectedKeys = downloadListAdapter.selectedKeys;
                            Intrinsics.checkNotNullParameter(selectedKeys, "<this>");
                            // The capacity is sized for one more key than the current set holds,
                            // since exactly one path is added.
                            updatedKeys = new LinkedHashSet<>(MapsKt.mapCapacity(selectedKeys.size() + 1));
                            updatedKeys.addAll(selectedKeys);
                            updatedKeys.add(path);
                        } else {
                            Set selectedKeys = downloadListAdapter.selectedKeys;
                            Intrinsics.checkNotNullParameter(selectedKeys, "<this>");
                            updatedKeys = new LinkedHashSet<>(MapsKt.mapCapacity(selectedKeys.size()));
                            Iterator keys = selectedKeys.iterator();
                            boolean removed = false;
                            while (keys.hasNext()) {
                                Object key = keys.next();
                                // Only the first matching key is dropped
                                if (!removed && Intrinsics.areEqual(key, path)) {
                                    removed = true;
                                } else {
                                    updatedKeys.add(key);
                                }
                            }
                        }
                        downloadListAdapter.selectedKeys = updatedKeys;
                        // Only the changed row is notified, and the payload names the kind of
                        // change.
                        downloadListAdapter.notifyItemRangeChanged(i, 1, "selection");
                    }
                    downloadFragment.updateSelectedCount();
                    downloadFragment.updateSelectAllIcon();
                } else if (item.isDirectory) {
                    // The current folder is pushed before currentDir changes, so the stack keeps
                    // the way back. The list and breadcrumb are reloaded only after the switch.
                    downloadFragment.dirStack.push(downloadFragment.currentDir);
                    downloadFragment.currentDir = new File(path);
                    downloadFragment.loadDownloadedFiles();
                    downloadFragment.updateBreadcrumb();
                } else {
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(downloadFragment), Dispatchers.getIO(), CoroutineStart.DEFAULT, new FilePreviewCoroutine(item, downloadFragment));
                }
                return Unit.INSTANCE;
            }
            default: {
                DownloadItem item2 = (DownloadItem) obj;
                Intrinsics.checkNotNullParameter(item2, "item");
                DownloadFragment downloadFragment2 = this.fragment;
                boolean handled;
                // Outside selection mode, enterSelectionMode is called with this item and true is
                // returned. Inside selection mode nothing happens and false is returned.
                if (!downloadFragment2.selectionMode) {
                    downloadFragment2.enterSelectionMode(item2);
                    handled = true;
                } else {
                    handled = false;
                }
                return handled;
            }
        }
    }
}

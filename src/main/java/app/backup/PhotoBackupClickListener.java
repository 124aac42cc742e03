/*
 * Handles clicks for several buttons of PhotoBackupManagerActivity, with the behaviour picked by
 * the action number given when the listener is made. Each branch reads and changes the activity's
 * own state, such as running, paused, selectedIds, allItems, backupAdapter, loadingMore and
 * allLoaded, and keeps none of its own. Confirmations go through DialogUtils with a
 * BackupDialogListener whose number tells the activity which choice to carry out after the user
 * answers. The exit, select-all and upload branches catch dialog failures and fall back to a
 * plainer dialog, a toast or the action itself.
 */
package app.backup;

import kotlin.collections.CollectionsKt;

import kotlin.text.StringsKt;

import android.view.View;
import android.widget.Toast;
import androidx.lifecycle.LifecycleOwnerKt;

import com.tellalor.digitStorageAndroid.PhotoBackupManagerActivity;
import com.tellalor.digitStorageAndroid.R;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.regex.Pattern;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class PhotoBackupClickListener implements View.OnClickListener {
    /**
     * Selects the branch: 0 stop or confirm exit, 1 select-all check, 2 clear selection, 3 start
     * upload, 4 add a batch of unselected items, 5 pause or resume, and any other value loads more
     * items.
     */
    public final int action;
    public final PhotoBackupManagerActivity activity;

    public PhotoBackupClickListener(PhotoBackupManagerActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        PhotoBackupManagerActivity photoBackupManagerActivity = this.activity;
        switch (this.action) {
            case 0: {
                int flag = PhotoBackupManagerActivity.FLAG_NONE;
                Intrinsics.checkNotNullParameter(photoBackupManagerActivity, "this$0");
                // While a backup is running the user must confirm leaving; otherwise stopBackup
                // runs at once with no dialog.
                if (photoBackupManagerActivity.running) {
                    try {
                        // The remaining count shown is the number of selected items in allItems
                        // minus completedCount, so 30 selected with 12 completed shows 18.
                        Iterable iterable = photoBackupManagerActivity.allItems;
                        ArrayList selectedItems = new ArrayList();
                        for (Object element : iterable) {
                            if (photoBackupManagerActivity.selectedIds.contains(((BackupItem) element).assetId)) {
                                selectedItems.add(element);
                            }
                        }
                        String string = photoBackupManagerActivity.getString(R.string.confirm_exit_while_uploading, new Object[]{Integer.valueOf(selectedItems.size() - photoBackupManagerActivity.completedCount)});
                        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                        DialogUtils.showConfirmDialog(R.color.colorPrimary, R.color.colorPrimary, 8, new BackupDialogListener(photoBackupManagerActivity, 0), null, photoBackupManagerActivity, string, photoBackupManagerActivity.getString(R.string.dialog_title_confirm_exit), null, photoBackupManagerActivity.getString(R.string.confirm), photoBackupManagerActivity.getString(R.string.cancel), true);
                        return;
                    } catch (Exception e) {
                        // If the detailed dialog cannot be built, a message without the count is
                        // shown with listener 1, so leaving can still be confirmed.
                        String simpleMessage = photoBackupManagerActivity.getString(R.string.confirm_exit_while_uploading_simple);
                        Intrinsics.checkNotNullExpressionValue(simpleMessage, "getString(...)");
                        DialogUtils.showConfirmDialog(0, 0, 1672, new BackupDialogListener(photoBackupManagerActivity, 1), null, photoBackupManagerActivity, simpleMessage, photoBackupManagerActivity.getString(R.string.dialog_title_confirm_exit), null, photoBackupManagerActivity.getString(R.string.confirm), photoBackupManagerActivity.getString(R.string.cancel), true);
                        return;
                    }
                } else {
                    photoBackupManagerActivity.stopBackup();
                    return;
                }
            }
            case 1: {
                int flag = PhotoBackupManagerActivity.FLAG_NONE;
                Intrinsics.checkNotNullParameter(photoBackupManagerActivity, "this$0");
                // Lists above 1000 items need a warning first, answered through listener 2; 1000
                // itself goes straight to refreshSelection, as does a failure to show the warning.
                int size = photoBackupManagerActivity.allItems.size();
                if (size > 1000) {
                    try {
                        DialogUtils.showConfirmDialog(R.color.colorWarning, R.color.colorPrimary, 8, new BackupDialogListener(photoBackupManagerActivity, 2), null, photoBackupManagerActivity, photoBackupManagerActivity.getString(R.string.select_all_warning_message, new Object[]{Integer.valueOf(size)}), photoBackupManagerActivity.getString(R.string.warning_title), null, photoBackupManagerActivity.getString(R.string.continue_backup), photoBackupManagerActivity.getString(R.string.back_to_select), true);
                        return;
                    } catch (Exception e) {
                        photoBackupManagerActivity.refreshSelection();
                        return;
                    }
                } else {
                    photoBackupManagerActivity.refreshSelection();
                    return;
                }
            }
            case 2: {
                int flag = PhotoBackupManagerActivity.FLAG_NONE;
                Intrinsics.checkNotNullParameter(photoBackupManagerActivity, "this$0");
                // Both the adapter's set and the activity's set are emptied so the list rows and
                // the selection UI agree; notifyDataSetChanged redraws every row because any of
                // them may have been selected.
                BackupAdapter backupAdapter = photoBackupManagerActivity.backupAdapter;
                if (backupAdapter != null) {
                    backupAdapter.selectedIds.clear();
                    backupAdapter.notifyDataSetChanged();
                    photoBackupManagerActivity.selectedIds.clear();
                    photoBackupManagerActivity.updateSelectionUi();
                    return;
                }
                // Reached only when backupAdapter was never assigned; the call throws, so the
                // throw after it is never reached.
                Intrinsics.throwUninitializedPropertyAccessException("backupAdapter");
                throw null;
            }
            case 3: {
                int flag = PhotoBackupManagerActivity.FLAG_NONE;
                Intrinsics.checkNotNullParameter(photoBackupManagerActivity, "this$0");
                // A null or empty token skips every check below and goes to the failure alert
                // after this block.
                String currentFile = photoBackupManagerActivity.authToken;
                if (!(currentFile == null || currentFile.length() == 0)) {
                    // The checks run in order, server address, then selection, then target path,
                    // and the first one that fails shows a toast and ends the click.
                    if (photoBackupManagerActivity.serverUrl.length() == 0) {
                        String message = photoBackupManagerActivity.getString(R.string.error_invalid_device_url);
                        Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
                        photoBackupManagerActivity.showToast(message);
                    } else {
                        // An empty selection is caught here, before any path work, so no dialog is
                        // offered for zero files.
                        Set set = photoBackupManagerActivity.selectedIds;
                        if (set.isEmpty()) {
                            String message = photoBackupManagerActivity.getString(R.string.error_no_files_selected);
                            Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
                            photoBackupManagerActivity.showToast(message);
                        } else {
                            String remoteDir = photoBackupManagerActivity.remoteDir;
                            String remoteName = photoBackupManagerActivity.remoteName;
                            String resolveRemoteDirPath = null;
                            String namePart = "";
                            // When the directory is exactly ".", the name alone gives the path:
                            // runs of slashes collapse to one, a leading slash is added and
                            // trailing ones are removed, so photos//trip/ becomes /photos/trip. A
                            // null or empty name leaves the path null, which is rejected below.
                            if (Intrinsics.areEqual(remoteDir, ".")) {
                                if (remoteName != null && remoteName.length() > 0) {
                                    namePart = remoteName;
                                }
                                if (namePart.length() != 0) {
                                    Pattern pattern = Pattern.compile("/+");
                                    Intrinsics.checkNotNullExpressionValue(pattern, "compile(...)");
                                    String collapsed = pattern.matcher(namePart).replaceAll("/");
                                    Intrinsics.checkNotNullExpressionValue(collapsed, "replaceAll(...)");
                                    resolveRemoteDirPath = StringsKt.trimEnd(!StringsKt.startsWith(collapsed, "/", false) ? "/".concat(collapsed) : collapsed, '/');
                                }
                            } else {
                                // Otherwise the directory and name are joined, each null or empty
                                // part counting as an empty string.
                                String dirPart = (remoteDir != null && remoteDir.length() > 0) ? remoteDir : "";
                                if (remoteName != null && remoteName.length() > 0) {
                                    namePart = remoteName;
                                }
                                // Trailing slashes go first, so /mnt/ and album/ become /mnt and
                                // album and join as /mnt/album; a name that starts with a slash,
                                // such as /album, is appended as is.
                                String trimmedDir = StringsKt.trimEnd(dirPart, '/');
                                String trimmedName = StringsKt.trimEnd(namePart, '/');
                                // Join directory and name with exactly one separator
                                String joined;
                                if (trimmedDir.length() == 0) {
                                    joined = trimmedName;
                                } else if (trimmedName.length() == 0) {
                                    joined = trimmedDir;
                                } else if (!StringsKt.endsWith(trimmedDir, "/", false) && !StringsKt.startsWith(trimmedName, "/", false)) {
                                    joined = trimmedDir + "/" + trimmedName;
                                } else {
                                    joined = trimmedDir.concat(trimmedName);
                                }
                                // If both parts were empty the result is an empty string, which is
                                // rejected below as an invalid upload path.
                                resolveRemoteDirPath = StringsKt.trimEnd(joined, '/');
                            }
                            // Becomes true only when the path passes the drive check; only then is
                            // the upload confirmation offered.
                            boolean confirmUpload = false;
                            if (resolveRemoteDirPath != null && resolveRemoteDirPath.length() != 0) {
                                // The path counts as drive space when one of its first four segments names a disk (sdX / mdN)
                                boolean onDriveSpace = false;
                                if (resolveRemoteDirPath.length() != 0) {
                                    String decodedPath;
                                    // The stored path may be percent-encoded; when decoding fails,
                                    // the raw text is scanned instead.
                                    try {
                                        decodedPath = URLDecoder.decode(resolveRemoteDirPath, "UTF-8");
                                    } catch (Exception e) {
                                        decodedPath = resolveRemoteDirPath;
                                    }
                                    // Any exception in the scan is swallowed and leaves
                                    // onDriveSpace false, so the path is then treated as outside
                                    // drive space.
                                    try {
                                        Intrinsics.checkNotNull(decodedPath);
                                        String trimmedPath = StringsKt.trimEnd(decodedPath, '/');
                                        // An empty path or the bare root has no segments to test
                                        // and never counts as drive space.
                                        if (trimmedPath.length() != 0 && !trimmedPath.equals("/")) {
                                            // Leading slashes are dropped before splitting and
                                            // empty pieces are discarded, so /a//b yields the
                                            // segments a and b.
                                            Iterable parts = StringsKt.split(StringsKt.trimStart(trimmedPath, '/'), new char[]{'/'}, false, 0);
                                            ArrayList segments = new ArrayList();
                                            for (Object part : parts) {
                                                if (((String) part).length() > 0) {
                                                    segments.add(part);
                                                }
                                            }
                                            Iterator iterator = segments.iterator();
                                            // Only the segments at indexes 0 to 3 are tested: the
                                            // loop stops after the fourth, so in a path like
                                            // /a/b/c/d/ followed by a disk segment, the check
                                            // fails.
                                            int index = 0;
                                            while (iterator.hasNext()) {
                                                int nextIndex = index + 1;
                                                String segment = (String) iterator.next();
                                                // A segment is cut at its first dash unless the dash
                                                // is its first character, so a segment made of the
                                                // prefix plus sdb1-photos is tested as the prefix
                                                // plus sdb1.
                                                int dashIndex = StringsKt.indexOf(segment, '-', 0, false);
                                                if (dashIndex > 0) {
                                                    segment = segment.substring(0, dashIndex);
                                                    Intrinsics.checkNotNullExpressionValue(segment, "substring(...)");
                                                }
                                                // Accepts the fixed prefix followed by sd, one
                                                // lowercase letter and optional digits, or by md and
                                                // at least one digit; the first match ends the scan.
                                                if (Pattern.compile("^硬盘sd[a-z][0-9]*$").matcher(segment).matches() || Pattern.compile("^硬盘md[0-9]+$").matcher(segment).matches()) {
                                                    onDriveSpace = true;
                                                    break;
                                                }
                                                if (index >= 3) {
                                                    break;
                                                }
                                                index = nextIndex;
                                            }
                                        }
                                    } catch (Exception e) {
                                    }
                                }
                                // Outside drive space the upload does not start: the decoded path
                                // is shown in a warning dialog with only a back button and no
                                // listener, or in a toast if that dialog throws.
                                if (!onDriveSpace) {
                                    try {
                                        // Decoded again only for display; if decoding fails the
                                        // encoded text is shown.
                                        resolveRemoteDirPath = URLDecoder.decode(resolveRemoteDirPath, "UTF-8");
                                    } catch (Exception e) {
                                    }
                                    try {
                                        String warning = StringsKt.trimIndent("\n                    当前上传存储位置不在硬盘空间内\n                    \n                    目标路径：" + resolveRemoteDirPath + "\n                    \n                    提示：相册备份目标目录，请登录我的云盘->设置->个人设置->相册备份文件夹进行设置。选择硬盘空间内的文件夹。\n                ");
                                        DialogUtils.showConfirmDialog(R.color.colorWarning, R.color.colorPrimary, 200, null, null, photoBackupManagerActivity, warning, "上传位置提醒", null, "返回", null, true);
                                    } catch (Exception e) {
                                        photoBackupManagerActivity.showToast("上传路径无效，请选择正确的硬盘目录");
                                    }
                                } else {
                                    confirmUpload = true;
                                }
                            } else {
                                String message = photoBackupManagerActivity.getString(R.string.error_invalid_upload_path);
                                Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
                                photoBackupManagerActivity.showToast(message);
                            }
                            // The confirmation states how many ids are selected and listener 3
                            // handles the answer; if it throws, a plainer dialog with listener 4
                            // is tried with the same message.
                            if (confirmUpload) {
                                try {
                                    String message = photoBackupManagerActivity.getString(R.string.dialog_message_confirm_upload, new Object[]{Integer.valueOf(set.size())});
                                    Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
                                    DialogUtils.showConfirmDialog(R.color.colorPrimary, R.color.colorPrimary, 8, new BackupDialogListener(photoBackupManagerActivity, 3), null, photoBackupManagerActivity, message, photoBackupManagerActivity.getString(R.string.dialog_title_confirm_upload), null, photoBackupManagerActivity.getString(R.string.button_start_upload), photoBackupManagerActivity.getString(R.string.cancel), true);
                                } catch (Exception e) {
                                    photoBackupManagerActivity.getString(R.string.log_show_upload_dialog_failed);
                                    String fallbackMessage = photoBackupManagerActivity.getString(R.string.dialog_message_confirm_upload, new Object[]{Integer.valueOf(set.size())});
                                    Intrinsics.checkNotNullExpressionValue(fallbackMessage, "getString(...)");
                                    DialogUtils.showConfirmDialog(0, 0, 1672, new BackupDialogListener(photoBackupManagerActivity, 4), null, photoBackupManagerActivity, fallbackMessage, photoBackupManagerActivity.getString(R.string.dialog_title_confirm_upload), null, photoBackupManagerActivity.getString(R.string.button_start_upload), photoBackupManagerActivity.getString(R.string.cancel), true);
                                }
                            }
                        }
                    }
                    return;
                }
                // Building the alert may throw, in which case a toast with the missing-token
                // message is shown instead.
                try {
                    DialogUtils.showAlertDialog(photoBackupManagerActivity, "备份失败，请核对自动登录的用户名与密码是否正确。", "备份失败", "确定", null, null, null, true, 200);
                    return;
                } catch (Exception e) {
                    String message = photoBackupManagerActivity.getString(R.string.error_no_auth_token);
                    Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
                    photoBackupManagerActivity.showToast(message);
                    return;
                }
            }
            case 4: {
                int flag = PhotoBackupManagerActivity.FLAG_NONE;
                Intrinsics.checkNotNullParameter(photoBackupManagerActivity, "this$0");
                Set selectedIds = photoBackupManagerActivity.selectedIds;
                // Items whose ids are not in a copy of the current selection are sorted with
                // SortComparator(19) and at most 100 are taken, so 250 unselected items add 100
                // and 40 add all 40.
                Set selectedSnapshot = CollectionsKt.toSet(selectedIds);
                Iterable allItems = photoBackupManagerActivity.allItems;
                ArrayList unselectedItems = new ArrayList();
                for (Object element : allItems) {
                    if (!selectedSnapshot.contains(((BackupItem) element).assetId)) {
                        unselectedItems.add(element);
                    }
                }
                List sortedDescending = CollectionsKt.sortedWith(unselectedItems, new SortComparator(19));
                List take = CollectionsKt.take(sortedDescending, Math.min(100, sortedDescending.size()));
                // With nothing left to add only a toast appears and neither selection set changes.
                if (take.isEmpty()) {
                    Toast.makeText(photoBackupManagerActivity, "没有更多文件可选了", Toast.LENGTH_SHORT).show();
                } else {
                    // Ids go into the activity's set first, before the adapter is checked.
                    Iterator takenIterator = take.iterator();
                    while (takenIterator.hasNext()) {
                        selectedIds.add(Long.valueOf(((BackupItem) takenIterator.next()).assetId));
                    }
                    BackupAdapter adapter = photoBackupManagerActivity.backupAdapter;
                    if (adapter != null) {
                        // newIds repeats the batch's ids in batch order for the adapter checks
                        // below.
                        ArrayList newIds = new ArrayList(take.size());
                        Iterator itemIterator = take.iterator();
                        while (itemIterator.hasNext()) {
                            newIds.add(Long.valueOf(((BackupItem) itemIterator.next()).assetId));
                        }
                        // addedCount counts only ids the adapter's set did not already hold, since
                        // Set.add returns false for duplicates; a count that wraps negative
                        // throws.
                        int addedCount;
                        if (newIds.isEmpty()) {
                            addedCount = 0;
                        } else {
                            addedCount = 0;
                            for (Object id : newIds) {
                                long longValue = ((Number) id).longValue();
                                if (adapter.selectedIds.add(longValue) && ++addedCount < 0) {
                                    throw new ArithmeticException("Count overflow has happened.");
                                }
                            }
                        }
                        // Rows are refreshed only if at least one id was new: every adapter
                        // position whose asset id is in the batch gets a one-row change
                        // notification with no payload.
                        if (addedCount > 0) {
                            ArrayList changedPositions = new ArrayList();
                            int position = 0;
                            // position counts from 0 along adapter.assets, and throwIndexOverflow
                            // fires if it ever wraps negative.
                            for (Object item : adapter.assets) {
                                int nextPosition = position + 1;
                                if (position < 0) {
                                    CollectionsKt.throwIndexOverflow();
                                    throw null;
                                }
                                if (newIds.contains(((BackupItem) item).assetId)) {
                                    changedPositions.add(Integer.valueOf(position));
                                }
                                position = nextPosition;
                            }
                            for (Object changed : changedPositions) {
                                adapter.notifyItemRangeChanged(((Number) changed).intValue(), 1, null);
                            }
                            for (Object id : newIds) {
                                adapter.selectedIds.add(Long.valueOf(((Number) id).longValue()));
                            }
                        }
                        // The selection UI is updated even when every id was already in the
                        // adapter's set.
                        photoBackupManagerActivity.updateSelectionUi();
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("backupAdapter");
                        throw null;
                    }
                }
                return;
            }
            case 5: {
                int flag = PhotoBackupManagerActivity.FLAG_NONE;
                Intrinsics.checkNotNullParameter(photoBackupManagerActivity, "this$0");
                // While a backup runs this toggles between pause and resume; with no backup
                // running the click does nothing.
                if (photoBackupManagerActivity.running) {
                    if (photoBackupManagerActivity.paused) {
                        photoBackupManagerActivity.resumeBackup();
                        return;
                    } else {
                        photoBackupManagerActivity.pauseBackup();
                        return;
                    }
                } else {
                    return;
                }
            }
            default: {
                int flag = PhotoBackupManagerActivity.FLAG_NONE;
                Intrinsics.checkNotNullParameter(photoBackupManagerActivity, "this$0");
                // loadingMore is set before the coroutine starts, so taps while a load is pending
                // are ignored; once allLoaded is true the button does nothing.
                if (!photoBackupManagerActivity.loadingMore && !photoBackupManagerActivity.allLoaded) {
                    photoBackupManagerActivity.loadingMore = true;
                    // updateLoadMoreUi runs after the flag is set, so it sees the loading state.
                    photoBackupManagerActivity.updateLoadMoreUi();
                    // The loader runs in the activity's lifecycle scope, so it is cancelled when
                    // the activity is destroyed.
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(photoBackupManagerActivity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoadMoreCoroutine(photoBackupManagerActivity, null));
                    return;
                }
                return;
            }
        }
    }
}

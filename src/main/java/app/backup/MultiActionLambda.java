/*
 * One-argument function whose behavior is picked by kind, with target holding the object each
 * branch acts on. The branches format collection elements, dismiss dialogs, consume one-time
 * events carrying a URL or a scanned device id, open a backup item in the preview screen, dispose
 * a handle, and slice a string by a range. Each branch except the formatting and slicing ones
 * returns Unit.
 */
package app.backup;

import kotlin.text.StringsKt;
import kotlin.ranges.IntRange;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.tellalor.digitStorageAndroid.FilePreviewActivity;
import com.tellalor.digitStorageAndroid.FilePreviewData;
import com.tellalor.digitStorageAndroid.MainContainerActivity;
import com.tellalor.digitStorageAndroid.PhotoBackupManagerActivity;
import com.tellalor.digitStorageAndroid.R;

import java.io.File;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import kotlinx.coroutines.DisposableHandle;

public final class MultiActionLambda extends Lambda<Object> implements Function1<Object, Object> {
    public final int kind;
    public final Object target;

    public MultiActionLambda(int kind, Object target) {
        super(1);
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object arg) {
        switch (kind) {
            case 0: {
                // An element that is the collection itself prints as a marker, which keeps a
                // self-containing collection's text from recursing without end.
                return arg == target ? "(this Collection)" : String.valueOf(arg);
            }
            case 1: {
                androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) target;
                // Checking isShowing first makes a repeat call do nothing.
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                return Unit.INSTANCE;
            }
            case 2: {
                DialogResult it = (DialogResult) arg;
                // The action runs before the dismiss, so an exception from the action leaves the
                // dialog open.
                it.action.run();
                ((AlertDialog) target).dismiss();
                return Unit.INSTANCE;
            }
            case 3: {
                OneShotEvent handleVersionCheck = (OneShotEvent) arg;
                Object content = null;
                // Content is taken only on the first delivery. Later deliveries of the same event
                // find handled set and leave url null, so the URL opens once.
                if (!handleVersionCheck.handled) {
                    handleVersionCheck.handled = true;
                    content = handleVersionCheck.content;
                }
                String url = (String) content;
                if (url != null) {
                    MainContainerActivity fragment = (MainContainerActivity) target;
                    fragment.openUrl(url);
                }
                return Unit.INSTANCE;
            }
            case 4: {
                OneShotEvent handleNewDevice = (OneShotEvent) arg;
                Object content = null;
                if (!handleNewDevice.handled) {
                    handleNewDevice.handled = true;
                    content = handleNewDevice.content;
                }
                String uuid = (String) content;
                if (uuid != null) {
                    MyMenuFragment fragment2 = (MyMenuFragment) target;
                    // The retry counter restarts for each new id. If the add-device dialog is
                    // missing or hidden, it is shown and the id is handed over 150 ms later on the
                    // main looper. An already visible dialog gets the id at once.
                    fragment2.scanRetryCount = 0;
                    Dialog dialog = fragment2.addDeviceDialog;
                    if (dialog == null || !dialog.isShowing()) {
                        fragment2.showAddDeviceDialog();
                        new Handler(Looper.getMainLooper()).postDelayed(new ProductActionTask(fragment2, uuid, 2), 150);
                    } else {
                        fragment2.onScanResult(uuid);
                    }
                }
                return Unit.INSTANCE;
            }
            case 5: {
                BackupItem item = (BackupItem) arg;
                PhotoBackupManagerActivity fragment3 = (PhotoBackupManagerActivity) target;
                try {
                    String path = item.originalUri;
                    String type = StringsKt.startsWith(item.mimeType, "video/", false) ? "video/*" : "image/*";
                    String resolvedPath = null;
                    FilePreviewData fileToPreview;
                    // A path without the content scheme is treated as a file path. A missing file
                    // shows a toast and returns without opening anything.
                    if (!StringsKt.startsWith(path, "content://", false)) {
                        File file = new File(path);
                        if (file.exists()) {
                            fileToPreview = PreviewDataFactory.buildDateData(file);
                        } else {
                            String msg = fragment3.getString(R.string.cannot_preview_file_not_exist);
                            fragment3.showToast(msg);
                            return Unit.INSTANCE;
                        }
                    } else if (StringsKt.contains(path, "/media/", false)) {
                        Uri uri = Uri.parse(path);
                        try (Cursor cursor = fragment3.getContentResolver().query(uri, new String[]{android.provider.MediaStore.MediaColumns.DATA}, null, null, null)) {
                            if (cursor != null && cursor.moveToFirst()) {
                                resolvedPath = cursor.getString(cursor.getColumnIndexOrThrow(android.provider.MediaStore.MediaColumns.DATA));
                            }
                        } catch (Exception ignored) {
                            // fall back to previewing the content URI
                        }
                        FilePreviewData previewFile = (resolvedPath != null && new File(resolvedPath).exists()) ? PreviewDataFactory.buildDateData(new File(resolvedPath)) : PreviewDataFactory.createPreviewData(path, item.fileName, type);
                        fileToPreview = previewFile;
                    } else if (StringsKt.contains(path, "externalstorage.documents", false)) {
                        String pathFromUri = PhotoBackupManagerActivity.getPathFromUri(Uri.parse(path));
                        if (pathFromUri != null && new File(pathFromUri).exists()) {
                            fileToPreview = PreviewDataFactory.buildDateData(new File(pathFromUri));
                        } else {
                            File cacheFile = fragment3.copyToPreviewCache(Uri.parse(path), item.fileName);
                            if (cacheFile == null) {
                                fragment3.showToast("无法读取文件");
                                return Unit.INSTANCE;
                            }
                            fileToPreview = PreviewDataFactory.buildDateData(cacheFile);
                        }
                    } else {
                        // Any other content URI is previewed directly.
                        fileToPreview = PreviewDataFactory.createPreviewData(path, item.fileName, type);
                    }
                    Intent intent = new Intent(fragment3, FilePreviewActivity.class);
                    intent.putExtra("extra_preview_data", fileToPreview);
                    fragment3.startActivity(intent);
                } catch (Exception e) {
                    // Any exception from the steps above shows a toast built from its message,
                    // with a fixed fallback text when the message is null.
                    String str = e.getMessage();
                    if (str == null) {
                        str = "未知错误";
                    }
                    String msg = fragment3.getString(R.string.preview_failed_with_error, str);
                    fragment3.showToast(msg);
                }
                return Unit.INSTANCE;
            }
            case 6: {
                ((DisposableHandle) target).dispose();
                return Unit.INSTANCE;
            }
            default: {
                // Returns the characters of target at the range's indices, inclusive at both ends.
                // For example, "backup" with 1..3 gives "ack".
                IntRange it2 = (IntRange) arg;
                return StringsKt.slice((CharSequence) target, it2);
            }
        }
    }
}

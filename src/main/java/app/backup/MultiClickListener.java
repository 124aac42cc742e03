/*
 * Serves as one click handler for several screens: kind picks the behavior, and target and payload
 * are cast to the types that branch expects. Kind 0 checks a chosen directory path, then either
 * returns its saved access URI or explains how to grant access. Kind 1 passes the bound download
 * item and the clicked view to a menu callback. Kind 2 reports an option choice to the host's
 * listener, and kind 3 restarts a download coroutine. Any other kind explains or shows the state
 * of one permission. A target or payload of the wrong type for its kind throws ClassCastException.
 */
package app.backup;

import android.view.View;
import android.widget.Toast;

import com.tellalor.digitStorageAndroid.DirectoryPickerActivity;
import com.tellalor.digitStorageAndroid.DownloadItem;
import com.tellalor.digitStorageAndroid.PermissionActivity;
import com.tellalor.digitStorageAndroid.R;

import java.io.File;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

public final class MultiClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public MultiClickListener(Object target, int kind, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    public final Object payload;

    @Override
    public final void onClick(View view) {
        Object payload = this.payload;
        Object target = this.target;
        switch (kind) {
            case 0: {
                int flags = DirectoryPickerActivity.NO_FLAGS;
                DirectoryPickerActivity activity = (DirectoryPickerActivity) target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                String path = (String) payload;
                Intrinsics.checkNotNullParameter(path, "$path");
                // A missing or unreadable directory only shows a short toast saying it does not
                // exist or cannot be accessed, and nothing else happens.
                if (!DirectoryPickerActivity.isReadableDirectory(path)) {
                    Toast.makeText(activity, "目录不存在或无访问权限", Toast.LENGTH_SHORT).show();
                } else {
                    // If a URI is already saved for this path, the picker finishes at once and no
                    // grant dialog appears.
                    String uri = activity.findPersistedUri(path);
                    if (uri != null) {
                        activity.finishWithResult(path, uri);
                    } else {
                        // The message names the folder and gives its breadcrumb path in phone
                        // storage. It then tells the user to tap the button to use this folder and
                        // allow access.
                        String breadcrumb = DirectoryPickerActivity.toBreadcrumb(path);
                        String name = (new File(path)).getName();
                        Intrinsics.checkNotNullExpressionValue(name, "getName(...)");
                        String folder = DirectoryPickerActivity.translateFolderName(name);
                        String header = "需要访问「" + folder + "」文件夹\n";
                        String location = "手机存储-> " + breadcrumb + "\n\n";
                        String steps = "进入「" + folder + "」目录后，点击底部「使用此文件夹」按钮，再点击“允许”，完成授权。";
                        String message = header + "去授权操作会进入手机存储，按以下路径寻找：\n\n" + location + steps;
                        Intrinsics.checkNotNullExpressionValue(message, "toString(...)");

                        // If showing the dialog throws an Exception, the tree picker opens
                        // directly, so the user can still grant access.
                        try {
                            DialogUtils.showInfoDialog(R.color.colorPrimary, R.color.colorPrimary, 8,
                                    new PathClickListener(activity, path, 1), new PathClickListener(activity, path, 2),
                                    activity, message, "需要访问权限", null, "去授权", "跳过", false);
                        } catch (Exception e) {
                            activity.launchTreePicker(path);
                        }

                    }
                }
                break;
            }
            case 1: {
                DownloadItemViewHolder2 holder = (DownloadItemViewHolder2) target;
                Intrinsics.checkNotNullParameter(holder, "this$0");
                Function2 menuClick = (Function2) payload;
                Intrinsics.checkNotNullParameter(menuClick, "$menuClick");
                DownloadItem item = holder.downloadItem;
                // With no bound item the click is ignored; the view is checked non-null before it
                // is passed on.
                if (item != null) {
                    Intrinsics.checkNotNull(view);
                    menuClick.invoke(item, view);
                }

                return;
            }
            case 2: {
                OptionHost host = (OptionHost) target;
                Intrinsics.checkNotNullParameter(host, "this$0");
                OptionEntry option = (OptionEntry) payload;
                Intrinsics.checkNotNullParameter(option, "$option");
                host.listener.select(option);
                break;
            }
            case 3: {
                androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) target;
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                DownloadManager2 manager = (DownloadManager2) payload;
                Intrinsics.checkNotNullParameter(manager, "this$0");
                dialog.dismiss();
                // The running job is cancelled before a new one launches, because downloadJob
                // holds only the latest job. cancel does not wait, so the old job may still be
                // winding down when the new one starts.
                Job job = manager.downloadJob;
                if (job != null) {
                    job.cancel(null);
                }

                JobContinuation block = new JobContinuation(manager, null);
                // The new job runs in the manager's scope and is stored so that the next click can
                // cancel it.
                manager.downloadJob = BuildersKt.launch(manager.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, block);
                break;
            }
            default: {
                int defaultValue = PermissionActivity.DEFAULT_VALUE;
                PermissionActivity activity = (PermissionActivity) target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                PermissionItem permission = (PermissionItem) payload;
                Intrinsics.checkNotNullParameter(permission, "$permission");
                String title = permission.type.title;
                // Branches on the permission type's enum position. Cases 0 and 1 handle camera and
                // album alike: if granted, a toast shows the title; if not, a dialog offers
                // settings through SettingsLauncher kinds 0 and 2.
                switch (permission.type.ordinal()) {
                    case 0:
                        if (permission.status == PermissionStatus.GRANTED) {
                            Toast.makeText(activity, title.concat(" 权限已授予"), Toast.LENGTH_SHORT).show();
                        } else {
                            DialogUtils.showInfoDialog(0, 0, 1672, new SettingsLauncher(activity, 0), null, activity, "需要相机权限来扫描二维码添加设备。是否前往设置开启权限？", "相机权限", null, "前往设置", "取消", true);
                        }
                        break;
                    case 1:
                        if (permission.status == PermissionStatus.GRANTED) {
                            Toast.makeText(activity, title.concat(" 权限已授予"), Toast.LENGTH_SHORT).show();
                        } else {
                            DialogUtils.showInfoDialog(0, 0, 1672, new SettingsLauncher(activity, 2), null, activity, "需要相册权限来进行照片备份和管理。是否前往设置开启权限？", "相册权限", null, "前往设置", "取消", true);
                        }
                        break;
                    case 2:
                    case 3:
                        // The network dialog is shown whatever the status is, and it quotes the
                        // status label so the user sees the current state.
                        String message = "请确保您的设备已连接到网络。\n\n当前状态：" + permission.status.label + "\n\n如需管理网络权限，请前往系统设置。";
                        DialogUtils.showInfoDialog(0, 0, 1672, new SettingsLauncher(activity, 1), null, activity, message, "网络权限", null, "前往设置", "取消", true);
                        break;
                    case 4:
                        DialogUtils.showInfoDialog(0, 0, 1672, null, null, activity, "文件访问权限允许您上传文件到我的云盘，或从我的云盘下载文件保存到手机。", "文件访问", null, "确定", null, true);
                }
            }
        }
    }
}

/*
 * Zero-argument callback bound to one DownloadFragment and one DownloadItem, where actionType
 * picks what invoking it does. It can launch DeleteDownloadFile, FilePreviewCoroutine,
 * ZipExtractJob or DownloadCoroutine on the fragment's lifecycle scope. It can also open an info
 * sheet or a rename dialog, show the move-folder dialog, call startDownloadingItems, or ask for
 * confirmation before deleting. Every branch returns Unit.INSTANCE. The confirmation branch builds
 * another instance with actionType 0, so confirming runs the DeleteDownloadFile branch.
 */
package app.backup;

import androidx.lifecycle.LifecycleOwnerKt;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.tellalor.digitStorageAndroid.DownloadItem;
import com.tellalor.digitStorageAndroid.databinding.DialogFileInfoBinding;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import kotlinx.coroutines.Dispatchers;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

// 文件列表条目的操作回调，按 actionType 分派
public final class FileActionLambda extends Lambda<Object> implements BackInvokedAction {
    /**
     * Values 0 to 8 have their own cases, and every other value falls through to the delete
     * confirmation.
     */
    public final int actionType;
    public final DownloadFragment owner;
    public final DownloadItem item;

    public FileActionLambda(DownloadFragment owner, DownloadItem item, int actionType) {
        super(0);
        this.actionType = actionType;
        this.owner = owner;
        this.item = item;
    }

    @Override
    public final Object getValue() {
        switch (actionType) {
            case 0: {
                DownloadFragment owner = this.owner;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                // The job runs on Dispatchers.IO in the fragment's lifecycleScope, so it is
                // cancelled once the fragment's lifecycle is destroyed.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(owner), Dispatchers.getIO(), CoroutineStart.DEFAULT, new DeleteDownloadFile(item, owner));
                return Unit.INSTANCE;
            }
            case 1: {
                DownloadFragment owner2 = this.owner;
                Intrinsics.checkNotNullParameter(owner2, "this$0");
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(owner2), Dispatchers.getIO(), CoroutineStart.DEFAULT, new FilePreviewCoroutine(item, owner2));
                return Unit.INSTANCE;
            }
            case 2: {
                BaseFragment owner3 = this.owner;
                Intrinsics.checkNotNullParameter(owner3, "this$0");
                Context context = owner3.requireContext();
                // A new bottom sheet and binding are built on every call; nothing is kept between
                // invocations.
                BottomSheetDialog infoDialog = new BottomSheetDialog(context);
                LayoutInflater layoutInflater = owner3.getLayoutInflater();
                DialogFileInfoBinding dialogFileInfoBindingInflate = DialogFileInfoBinding.inflate(layoutInflater);
                Intrinsics.checkNotNullExpressionValue(dialogFileInfoBindingInflate, "inflate(...)");
                DownloadItem down = item;
                String name = down.name;
                dialogFileInfoBindingInflate.tvFileName.setText(name);
                dialogFileInfoBindingInflate.tvFileSize.setText(down.getSizeText());
                String typeName = down.getTypeName();
                dialogFileInfoBindingInflate.tvFileType.setText(typeName);
                // lastModified is treated as epoch milliseconds and shown as yyyy-MM-dd HH:mm:ss
                // in the default locale and time zone.
                String dateStr = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date(down.lastModified));
                dialogFileInfoBindingInflate.tvCreated.setText(dateStr);
                DialogDismissListener3 dialogDismissListener3 = new DialogDismissListener3(infoDialog, 1);
                dialogFileInfoBindingInflate.btnClose.setOnClickListener(dialogDismissListener3);
                View viewRoot = dialogFileInfoBindingInflate.getRoot();
                infoDialog.setContentView(viewRoot);
                infoDialog.show();
                return Unit.INSTANCE;
            }
            case 3: {
                BaseFragment owner4 = this.owner;
                Intrinsics.checkNotNullParameter(owner4, "this$0");
                EditText editText = new EditText(owner4.requireContext());
                DownloadItem downloadItem = this.item;
                boolean isDirectory = downloadItem.isDirectory;
                String name = downloadItem.name;
                // For files, the extension is dropped from the suggested name. For example,
                // "report.final.pdf" becomes "report.final" because only the last dot counts, and
                // a name without a dot stays whole. Folders keep their full name.
                if (!isDirectory) {
                    name = StringsKt.substringBeforeLast(name, '.', name);
                }
                editText.setText(name);
                // Selecting all the text lets typing replace the suggestion at once.
                editText.selectAll();
                // The new name is handled by DialogConfirmListener, which gets the EditText, the
                // fragment and the item. Cancel only closes the dialog, and the dismiss listener
                // also receives the fragment.
                new AlertDialog.Builder(owner4.requireContext()).setTitle("重新命名").setView(editText).setPositiveButton("确定", new DialogConfirmListener(editText, owner4, downloadItem, 0)).setNegativeButton("取消", null).setOnDismissListener(new DismissListener2(0, owner4)).show();
                return Unit.INSTANCE;
            }
            case 4: {
                DownloadFragment owner5 = this.owner;
                Intrinsics.checkNotNullParameter(owner5, "this$0");
                // The single item is wrapped in a one-element list because showMoveFolderDialog
                // takes a list.
                owner5.showMoveFolderDialog(CollectionsKt.listOf(item));
                return Unit.INSTANCE;
            }
            case 5: {
                DownloadFragment owner6 = this.owner;
                Intrinsics.checkNotNullParameter(owner6, "this$0");
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(owner6), Dispatchers.getIO(), CoroutineStart.DEFAULT, new ZipExtractJob(item, owner6));
                return Unit.INSTANCE;
            }
            // Cases 6 and 7 behave the same way: each runs DownloadCoroutine over a one-item list.
            case 6: {
                DownloadFragment owner7 = this.owner;
                Intrinsics.checkNotNullParameter(owner7, "this$0");
                List list = CollectionsKt.listOf(item);
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(owner7), Dispatchers.getIO(), CoroutineStart.DEFAULT, new DownloadCoroutine(owner7, list));
                return Unit.INSTANCE;
            }
            case 7: {
                DownloadFragment owner8 = this.owner;
                Intrinsics.checkNotNullParameter(owner8, "this$0");
                List list2 = CollectionsKt.listOf(item);
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(owner8), Dispatchers.getIO(), CoroutineStart.DEFAULT, new DownloadCoroutine(owner8, list2));
                return Unit.INSTANCE;
            }
            case 8: {
                DownloadFragment owner9 = this.owner;
                Intrinsics.checkNotNullParameter(owner9, "this$0");
                owner9.startDownloadingItems(CollectionsKt.listOf(item));
                return Unit.INSTANCE;
            }
            // Any actionType outside 0 to 8 lands here. The message names the item and says folder
            // or file according to isDirectory.
            default: {
                DownloadFragment owner10 = this.owner;
                Intrinsics.checkNotNullParameter(owner10, "this$0");
                DownloadItem item = this.item;
                String message = "确定要删除“" + item.name + "”" + (item.isDirectory ? "文件夹" : "文件") + "吗？";
                String title = "确认删除";
                String cancelText = "取消";
                // Confirming runs a new FileActionLambda with actionType 0 through
                // ForwardingCallable, so the deletion starts only after the user accepts.
                ForwardingCallable forwardingCallable = new ForwardingCallable(new FileActionLambda(owner10, this.item, 0), 0);
                Context context = owner10.requireContext();
                DialogUtils.showWarningDialog(context, message, title, "删除", forwardingCallable, cancelText, null, true, 136);
                return Unit.INSTANCE;
            }
        }
    }
}

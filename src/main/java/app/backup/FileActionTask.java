/*
 * Zero-argument callback bound to a download fragment and a list of selected items; the mode picks
 * the action. Modes 0 and 3 launch background work on the IO dispatcher in the fragment's
 * lifecycle scope. Mode 2 opens the move-folder dialog, and any other mode starts downloading the
 * items. Every branch returns Unit.
 */
package app.backup;

import androidx.lifecycle.LifecycleOwnerKt;
import kotlinx.coroutines.Dispatchers;

import kotlin.Unit;

import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

// Mode 1 asks for confirmation and then runs mode 0.
public final class FileActionTask extends Lambda<Object> implements BackInvokedAction {
   public final int mode;
   public final DownloadFragment fragment;
   public final List items;

   public FileActionTask(DownloadFragment fragment, ArrayList items, int mode) {
      // Arity 0: the lambda takes no arguments.
      super(0);
      this.mode = mode;
      this.fragment = fragment;
      this.items = items;
   }

   @Override
   public final Object getValue() {
      switch (this.mode) {
         case 0: {
            DownloadFragment fragment = this.fragment;
            fragment.getClass();
            // Started in the fragment's lifecycle scope, so the work is cancelled when that
            // lifecycle is destroyed.
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(fragment), Dispatchers.getIO(), CoroutineStart.DEFAULT, new DownloadCleanupTask(fragment, (ArrayList)this.items));
            return Unit.INSTANCE;
         }
         case 1: {
            DownloadFragment fragment = this.fragment;
            fragment.getClass();
            List items = this.items;
            // The count in the prompt is the list size; three selected items show 3.
            String message = "确定要删除选中的 " + items.size() + " 个文件/文件夹吗？";
            FileActionTask confirmTask = new FileActionTask(fragment, (ArrayList)items, 0);
            // The delete button runs the mode 0 task through a forwarding wrapper, and the cancel
            // button gets no callback (null).
            DialogUtils.showWarningDialog(fragment.requireContext(), message, "确认删除", "删除", new ForwardingCallable(confirmTask, 0), "取消", null, true, 136);
            return Unit.INSTANCE;
         }
         case 2:
            this.fragment.showMoveFolderDialog(this.items);
            return Unit.INSTANCE;
         case 3: {
            DownloadFragment fragment = this.fragment;
            fragment.getClass();
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(fragment), Dispatchers.getIO(), CoroutineStart.DEFAULT, new DownloadCoroutine(fragment, this.items));
            return Unit.INSTANCE;
         }
         default:
            // Reached for every mode other than 0 to 3.
            this.fragment.startDownloadingItems(this.items);
            return Unit.INSTANCE;
      }
   }
}

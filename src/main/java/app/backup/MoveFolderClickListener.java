/*
 * Handles the two buttons of the move-folder dialog, with the branch fixed by which constructor
 * built the listener. One branch steps the dialog back to the previous folder and hands the new
 * location to DownloadFragment.startMoveTask. The other asks the fragment to create a folder
 * inside the folder shown now. Both share one mutable FolderNode and one Stack of earlier folders
 * with the fragment and its callbacks, so changes made here are seen by later clicks.
 */
package app.backup;

import android.view.View;
import android.widget.Toast;

import com.tellalor.digitStorageAndroid.databinding.DialogMoveFolderBinding;

import java.io.File;
import java.util.Stack;
import kotlin.jvm.internal.Intrinsics;

public final class MoveFolderClickListener implements View.OnClickListener {
    public final DownloadFragment dialog;
    public final DialogMoveFolderBinding binding;
    public final FolderNode pathState;
    public final File realRootDir;
    /**
     * Set only by the constructors: 1 by the first, 0 by the second. Any value other than 0 takes
     * the create-folder branch in onClick.
     */
    public final int switching_field;
    public final Stack stack;

    /**
     * Gives mode 1, so a click opens the create-folder dialog.
     */
    public MoveFolderClickListener(DownloadFragment downloadFragment, FolderNode folderNode, DialogMoveFolderBinding dialogMoveFolderBinding, File file, Stack stack) {
        this.switching_field = 1;
        this.dialog = downloadFragment;
        this.pathState = folderNode;
        this.binding = dialogMoveFolderBinding;
        this.realRootDir = file;
        this.stack = stack;
    }

    /**
     * Gives mode 0, so a click moves back one folder.
     */
    public MoveFolderClickListener(FolderNode folderNode, File file, DownloadFragment downloadFragment, Stack stack, DialogMoveFolderBinding dialogMoveFolderBinding) {
        this.switching_field = 0;
        this.pathState = folderNode;
        this.realRootDir = file;
        this.dialog = downloadFragment;
        this.stack = stack;
        this.binding = dialogMoveFolderBinding;
    }

    @Override
    public final void onClick(View view) {
        switch (this.switching_field) {
            case 0:
                FolderNode currentPath = this.pathState;
                Intrinsics.checkNotNullParameter(currentPath, "$currentPath");
                File realRootDir = this.realRootDir;
                Intrinsics.checkNotNullParameter(realRootDir, "$realRootDir");
                DownloadFragment dialog = this.dialog;
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                Stack stack = this.stack;
                Intrinsics.checkNotNullParameter(stack, "$stack");
                DialogMoveFolderBinding binding = this.binding;
                Intrinsics.checkNotNullParameter(binding, "$binding");
                // Already at the root, so it shows a short toast and returns without touching the
                // stack or the shared node.
                if (Intrinsics.areEqual(currentPath.value, realRootDir)) {
                    Toast.makeText(dialog.requireContext(), "已经在根目录", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Pops the folder saved before the last step down and writes it into the shared
                // node before the move task runs. The task therefore always receives the updated
                // location.
                if (!stack.isEmpty()) {
                    Object pop = stack.pop();
                    Intrinsics.checkNotNullExpressionValue(pop, "pop(...)");
                    currentPath.value = pop;
                    DownloadFragment.startMoveTask(dialog, currentPath, binding, realRootDir, stack);
                    return;
                }
                // Below the root but with no saved history, it jumps straight to the root. Calling
                // pop on an empty java.util.Stack would throw EmptyStackException.
                currentPath.value = realRootDir;
                DownloadFragment.startMoveTask(dialog, currentPath, binding, realRootDir, stack);
                return;
            default:
                DownloadFragment dialog2 = this.dialog;
                Intrinsics.checkNotNullParameter(dialog2, "this$0");
                FolderNode currentPath2 = this.pathState;
                Intrinsics.checkNotNullParameter(currentPath2, "$currentPath");
                DialogMoveFolderBinding binding2 = this.binding;
                Intrinsics.checkNotNullParameter(binding2, "$binding");
                File realRootDir2 = this.realRootDir;
                Intrinsics.checkNotNullParameter(realRootDir2, "$realRootDir");
                Stack stack2 = this.stack;
                Intrinsics.checkNotNullParameter(stack2, "$stack");
                // The new folder is requested under the current folder. The callback gets the same
                // shared node, stack and binding, so it works on the same dialog state.
                dialog2.showCreateFolderDialog((File) currentPath2.value, new FolderSelectCallback(dialog2, currentPath2, binding2, realRootDir2, stack2));
                return;
        }
    }
}

package app.backup;

import com.tellalor.digitStorageAndroid.databinding.DialogMoveFolderBinding;

import java.io.File;
import java.util.Stack;

import kotlin.Unit;

/**
 * Run after a folder was created inside the move dialog: lists the dialog's current folder again
 * so the new folder shows.
 */
public final class FolderSelectCallback implements BackInvokedAction {
    public final DownloadFragment fragment;
    public final FolderNode currentPath;
    public final DialogMoveFolderBinding binding;
    public final File rootDir;
    public final Stack stack;

    public FolderSelectCallback(DownloadFragment fragment, FolderNode currentPath, DialogMoveFolderBinding binding, File rootDir, Stack stack) {
        this.fragment = fragment;
        this.currentPath = currentPath;
        this.binding = binding;
        this.rootDir = rootDir;
        this.stack = stack;
    }

    @Override
    public Object getValue() {
        // The captured dialog state goes back unchanged, so the listing stays in the same folder
        // and keeps its navigation stack.
        DownloadFragment.startMoveTask(this.fragment, this.currentPath, this.binding, this.rootDir, this.stack);
        return Unit.INSTANCE;
    }
}

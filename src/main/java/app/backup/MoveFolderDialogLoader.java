/*
 * Coroutine body that fills the move-folder dialog. It lists the given folder names in a one-line
 * ArrayAdapter, shows where the current folder sits under the root directory, and installs a click
 * listener. That listener shares the same adapter, path stack and current-folder holder. invoke
 * makes a fresh copy through create and runs it at once with Unit.
 */
package app.backup;

import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.tellalor.digitStorageAndroid.databinding.DialogMoveFolderBinding;

import java.io.File;
import java.util.List;
import java.util.Stack;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class MoveFolderDialogLoader extends SuspendLambda implements Function2 {
    public final DownloadFragment fragment;
    public final List folderNames;
    public final DialogMoveFolderBinding binding;
    public final FolderNode currentFolder;
    public final File rootDir;
    /**
     * Shared with the click listener; this body only passes it on.
     */
    public final Stack pathStack;

    public MoveFolderDialogLoader(DownloadFragment downloadFragment, List list, DialogMoveFolderBinding dialogMoveFolderBinding, FolderNode folderHolder, File file, Stack stack, Continuation continuation) {
        super(continuation);
        this.fragment = downloadFragment;
        this.folderNames = list;
        this.binding = dialogMoveFolderBinding;
        this.currentFolder = folderHolder;
        this.rootDir = file;
        this.pathStack = stack;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        File rootDir = this.rootDir;
        Stack pathStack = this.pathStack;
        return new MoveFolderDialogLoader(this.fragment, this.folderNames, this.binding, this.currentFolder, rootDir, pathStack, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        MoveFolderDialogLoader loader = (MoveFolderDialogLoader) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        loader.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // requireContext throws if the fragment is detached, so this must run while the fragment
        // is attached.
        ArrayAdapter adapter = new ArrayAdapter<>(this.fragment.requireContext(), android.R.layout.simple_list_item_1, this.folderNames);
        DialogMoveFolderBinding binding = this.binding;
        binding.listFolders.setAdapter(adapter);
        TextView currentPathText = binding.tvCurrentPath;
        FolderNode currentFolder = this.currentFolder;
        // The holder's value is compared with rootDir by equals; at the root, a fixed label is
        // shown instead of a path.
        Object current = currentFolder.value;
        // For a root /r and a current folder /r/a/b, both existing directories, File.toURI adds
        // trailing slashes and relativize gives a/b/, so the label reads /a/b/. A folder outside
        // the root keeps its full path, because relativize then returns the URI unchanged.
        File rootDir = this.rootDir;
        // show the current folder relative to the root directory
        currentPathText.setText(Intrinsics.areEqual(current, rootDir) ? "根目录" : "/" + rootDir.toURI().relativize(((File) currentFolder.value).toURI()).getPath());
        DialogMoveFolderBinding clickBinding = this.binding;
        clickBinding.listFolders.setOnItemClickListener(new FolderItemClickListener(adapter, this.pathStack, this.currentFolder, this.fragment, clickBinding, this.rootDir));
        return Unit.INSTANCE;
    }
}

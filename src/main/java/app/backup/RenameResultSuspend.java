/*
 * Coroutine body that reports the outcome of a rename on the fragment. On success it reloads the
 * file list and shows a success toast. On failure it shows one of two toasts. In both cases it
 * then leaves selection mode. create and invoke build a fresh copy with the same captured values
 * and run it directly.
 */
package app.backup;

import android.widget.Toast;

import java.io.File;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.Unit;

public final class RenameResultSuspend extends SuspendLambda implements Function2 {
    public final boolean renameResult;
    public final DownloadFragment fragment;
    public final File newFile;

    public RenameResultSuspend(boolean z, DownloadFragment downloadFragment, File file, Continuation continuation) {
        super(continuation);
        this.renameResult = z;
        this.fragment = downloadFragment;
        this.newFile = file;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        RenameResultSuspend renameResultSuspend = new RenameResultSuspend(this.renameResult, this.fragment, this.newFile, completion);
        return renameResultSuspend;
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        // Runs the new copy's body immediately and returns Unit whatever it produces.
        RenameResultSuspend renameResultSuspend = (RenameResultSuspend) create((CoroutineScope) coroutineScope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        renameResultSuspend.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object fd) {
        ResultKt.throwOnFailure(fd);
        if (this.renameResult) {
            this.fragment.loadDownloadedFiles();
            Toast.makeText(this.fragment.requireContext(), "重命名成功", Toast.LENGTH_SHORT).show();
        } else {
            // The target is checked when this report runs. If a file with the new name exists, the
            // toast says the name is taken; otherwise it gives a general failure.
            Toast.makeText(this.fragment.requireContext(), this.newFile.exists() ? "文件名已存在" : "重命名失败", Toast.LENGTH_SHORT).show();
        }
        // Runs after both branches, so selection mode is left whether the rename worked or not.
        if (this.fragment.selectionMode) {
            this.fragment.exitSelectionMode();
        }
        return Unit.INSTANCE;
    }
}

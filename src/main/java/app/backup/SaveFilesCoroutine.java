/*
 * Coroutine body that posts a save-progress message to the uploader's message value and finishes
 * without suspending.
 */
package app.backup;

import kotlin.jvm.functions.Function2;

import java.util.List;
import kotlin.ResultKt;
import kotlin.Unit;

import kotlin.coroutines.Continuation;

public final class SaveFilesCoroutine extends SuspendBlock implements Function2<Object, Object, Object> {
    public final List files;
    public final int index;
    public final FileImportViewModel uploader;

    public SaveFilesCoroutine(List files, FileImportViewModel uploader, int index, Continuation continuation) {
        super(continuation);
        this.files = files;
        this.uploader = uploader;
        this.index = index;
    }

    @Override
    public final Continuation create(Object coroutineScope, Continuation continuation) {
        return new SaveFilesCoroutine(this.files, this.uploader, this.index, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((SaveFilesCoroutine) create(coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        List list = this.files;
        // Progress shows only for batches of two or more files. index is zero-based, so index 0 in
        // a three-file list gives "正在保存第 1/3 个文件...".
        if (list.size() > 1) {
            uploader.message.setValue("正在保存第 " + (index + 1) + "/" + list.size() + " 个文件...");
        }
        return Unit.INSTANCE;
    }
}

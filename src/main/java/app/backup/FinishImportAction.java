/*
 * Publishes the result of a file import to the view model's LiveData. It sets the processed file
 * list, clears the busy flag and the progress message, and sets an error message when the list is
 * empty. create builds a fresh instance around the same view model and list, and invoke runs it
 * once with Unit.
 */
package app.backup;

import kotlin.jvm.functions.Function2;

import java.util.List;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import kotlin.Unit;

public final class FinishImportAction extends SuspendLambda implements Function2 {
    public final FileImportViewModel viewModel;

    public final List files;

    public FinishImportAction(Continuation continuation, FileImportViewModel viewModel, List files) {
        super(continuation);
        this.viewModel = viewModel;
        this.files = files;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new FinishImportAction(continuation, this.viewModel, this.files);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        FinishImportAction finishImportAction = (FinishImportAction) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        finishImportAction.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        FileImportViewModel fileImportViewModel = this.viewModel;
        androidx.lifecycle.MutableLiveData processedFiles = fileImportViewModel.processedFiles;
        List list = this.files;
        // LiveData.setValue must be called on the main thread, so this body has to be started on a
        // main-thread dispatcher.
        processedFiles.setValue(list);
        fileImportViewModel.busyState.setValue(Boolean.FALSE);
        fileImportViewModel.message.setValue(null);
        // An empty list still replaces the previous one and ends the busy state before the fixed
        // error message is set.
        if (list.isEmpty()) {
            fileImportViewModel.errorMessage.setValue("没有成功处理任何文件");
        }
        return Unit.INSTANCE;
    }
}

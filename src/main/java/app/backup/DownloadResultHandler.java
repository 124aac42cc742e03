/*
 * Handles the outcome of a file download inside a coroutine. It first calls cancelPending on the
 * previewer. It then opens FilePreviewActivity for a downloaded file, or shows a centered toast
 * for an error or for the EMPTY_DEFAULTS value. create copies the previewer and the result into a
 * fresh instance, and invoke runs that instance with Unit.
 */
package app.backup;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.tellalor.digitStorageAndroid.FilePreviewActivity;
import com.tellalor.digitStorageAndroid.FilePreviewData;

import java.io.File;
import java.util.Set;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ResultKt;
import kotlin.Unit;

public final class DownloadResultHandler extends SuspendLambda implements Function2 {
    public final FileInfo result;
    public final DocumentPreviewer previewer;

    public DownloadResultHandler(DocumentPreviewer documentPreviewer, FileInfo fileInfo, Continuation continuation) {
        super(continuation);
        this.previewer = documentPreviewer;
        this.result = fileInfo;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new DownloadResultHandler(this.previewer, this.result, completion);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((DownloadResultHandler) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        DocumentPreviewer documentPreviewer = this.previewer;
        // Runs before the result is inspected, so it happens for every outcome, including results
        // that match no branch.
        documentPreviewer.cancelPending();
        Context context = documentPreviewer.appContext;
        FileInfo fileInfo = this.result;
        if (fileInfo instanceof FileSuccess) {
            Set officeTypes = FilePreviewData.officeMimeTypes;
            File fileItem = ((FileSuccess) fileInfo).file;
            // The file is wrapped into FilePreviewData, which reaches the activity as the extra
            // named extra_preview_data.
            FilePreviewData data = PreviewDataFactory.buildDateData(fileItem);
            Intent intent = new Intent(context, FilePreviewActivity.class);
            intent.putExtra("extra_preview_data", data);
            // A new task is needed because startActivity is called on a context held by the
            // previewer rather than on an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else if (fileInfo instanceof ErrorResult) {
            // Appends the error's message to the fixed prefix; gravity 17 is Gravity.CENTER, so
            // the toast appears mid-screen.
            Toast toast2 = Toast.makeText(context, "\u4e0b\u8f7d\u5931\u8d25: " + ((ErrorResult) fileInfo).message, Toast.LENGTH_SHORT);
            toast2.setGravity(17, 0, 0);
            toast2.show();
        } else if (Intrinsics.areEqual(fileInfo, EmptyDefaults.EMPTY_DEFAULTS)) {
            Toast toast3 = Toast.makeText(context, "\u4e0b\u8f7d\u5df2\u53d6\u6d88", Toast.LENGTH_SHORT);
            toast3.setGravity(17, 0, 0);
            toast3.show();
        }
        return Unit.INSTANCE;
    }
}

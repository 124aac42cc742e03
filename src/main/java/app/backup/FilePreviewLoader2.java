/*
 * Coroutine body that opens FilePreviewActivity for a single FilePreviewData. It keeps the
 * fragment and the data so that each create call can rebind them to a new continuation.
 */
package app.backup;

import android.content.Intent;

import com.tellalor.digitStorageAndroid.FilePreviewActivity;
import com.tellalor.digitStorageAndroid.FilePreviewData;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.Unit;

public final class FilePreviewLoader2 extends SuspendLambda implements Function2 {
    public final DownloadFragment browser;
    public final FilePreviewData previewData;

    public FilePreviewLoader2(DownloadFragment downloadFragment, FilePreviewData filePreviewData, Continuation continuation) {
        super(continuation);
        this.browser = downloadFragment;
        this.previewData = filePreviewData;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new FilePreviewLoader2(this.browser, this.previewData, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Builds a fresh instance for the given continuation and runs it at once, with Unit as the
        // resumed value.
        return ((FilePreviewLoader2) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed result is rethrown before anything runs. The body then finishes in one step
        // with no suspension, and requireContext throws if the fragment is detached.
        ResultKt.throwOnFailure(result);
        DownloadFragment downloadFragment = this.browser;
        downloadFragment.startActivity(new Intent(downloadFragment.requireContext(), FilePreviewActivity.class).putExtra("extra_preview_data", this.previewData));
        return Unit.INSTANCE;
    }
}

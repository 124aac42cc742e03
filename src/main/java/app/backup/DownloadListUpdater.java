/*
 * Runs on a coroutine to show a freshly built list of download items in DownloadFragment. It
 * submits the list to the fragment's adapter, stops the swipe-refresh spinner, shows the empty
 * label when the list has no items, and leaves selection mode if that mode is on. create copies
 * the fragment and the list into a new instance, and invoke builds one and runs its body at once.
 */
package app.backup;

import android.view.View;

import com.tellalor.digitStorageAndroid.databinding.FragmentDownloadBinding;

import java.util.ArrayList;
import java.util.List;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ResultKt;

public final class DownloadListUpdater extends SuspendLambda implements Function2 {
    public final DownloadFragment fragment;
    public final List items;

    public DownloadListUpdater(Continuation continuation, DownloadFragment downloadFragment, ArrayList arrayList) {
        super(continuation);
        this.fragment = downloadFragment;
        this.items = arrayList;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new DownloadListUpdater(continuation, this.fragment, (ArrayList) this.items);
    }

    /**
     * Builds a new instance through create and runs its body straight away; the value returned by
     * invokeSuspend is discarded and Unit is returned instead.
     */
    @Override
    public final Object invoke(Object scope, Object continuation) {
        DownloadListUpdater downloadListUpdater = (DownloadListUpdater) create((CoroutineScope) scope, (Continuation) continuation);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        downloadListUpdater.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows when the incoming result carries a failure, before any view is touched.
        ResultKt.throwOnFailure(result);
        DownloadFragment downloadFragment = this.fragment;
        DownloadListAdapter downloadAdapter = downloadFragment.downloadAdapter;
        if (downloadAdapter != null) {
            List newList = this.items;
            Intrinsics.checkNotNullParameter(newList, "newList");
            // The differ diffs against the shown list on its background executor and applies the
            // result on the main thread; the same list instance again does nothing.
            downloadAdapter.listDiffer.submitList(newList);
            FragmentDownloadBinding fragmentDownloadBinding = downloadFragment.binding;
            // Throws if the fragment's binding is null at this point.
            Intrinsics.checkNotNull(fragmentDownloadBinding);
            fragmentDownloadBinding.swipeRefresh.setRefreshing(false);
            FragmentDownloadBinding emptyStateBinding = downloadFragment.binding;
            Intrinsics.checkNotNull(emptyStateBinding);
            View textView = emptyStateBinding.tvEmpty;
            Intrinsics.checkNotNullExpressionValue(textView, "tvEmpty");
            // 0 is View.VISIBLE and 8 is View.GONE, so the empty label shows only for an empty
            // list.
            textView.setVisibility(newList.isEmpty() ? 0 : 8);
            if (downloadFragment.selectionMode) {
                downloadFragment.exitSelectionMode();
            }
            return kotlin.Unit.INSTANCE;
        }
        // Reached when downloadAdapter is still null; the call throws, so the null throw after it
        // never runs.
        Intrinsics.throwUninitializedPropertyAccessException("downloadAdapter");
        throw null;
    }
}

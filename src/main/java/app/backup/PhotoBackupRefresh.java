/*
 * Runs as a coroutine body that resets the photo backup list to its first page. It sorts all of
 * the activity's items, keeps up to maxRetries of them, and hands them to the adapter with an
 * empty selection. It then updates the paging state and the load-more UI.
 */
package app.backup;

import com.tellalor.digitStorageAndroid.PhotoBackupManagerActivity;

import java.util.List;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ResultKt;
import kotlin.collections.CollectionsKt;

public final class PhotoBackupRefresh extends SuspendLambda implements Function2 {
    public final PhotoBackupManagerActivity activity;

    public PhotoBackupRefresh(PhotoBackupManagerActivity activity, Continuation completion) {
        super(completion);
        this.activity = activity;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new PhotoBackupRefresh(this.activity, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((PhotoBackupRefresh)this.create((CoroutineScope)p1, (Continuation)p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);

        PhotoBackupManagerActivity activity = this.activity;
        List sortedItems = CollectionsKt.sortedWith(activity.allItems, new SortComparator(20));
        // The page size is capped by the list length. For example, 50 items with maxRetries 30
        // show 30 and leave allLoaded false, while 10 items show all 10 and set it true.
        int count = Math.min(activity.maxRetries, sortedItems.size());
        List firstPage = CollectionsKt.take(sortedItems, count);
        BackupAdapter adapter = activity.backupAdapter;
        if(adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("backupAdapter");
            throw null;
        }

        adapter.assets = firstPage;
        // The selection is cleared because old selected ids may refer to items that are no longer
        // shown.
        adapter.selectedIds.clear();
        adapter.notifyDataSetChanged();
        activity.totalCount = 1;
        activity.allLoaded = count >= sortedItems.size();
        activity.updateLoadMoreUi();
        PhotoBackupManagerActivity.setListVisible(activity, false);
        return Unit.INSTANCE;
    }


}

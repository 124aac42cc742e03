/*
 * Coroutine that loads the next page of backup items. It sorts the activity's full item list,
 * slices out the page chosen by the current page counter, appends it to the adapter, advances the
 * counter and sets allLoaded. On every path it clears loadingMore and refreshes the load-more UI.
 */
package app.backup;

import kotlin.ResultKt;

import kotlin.jvm.functions.Function2;

import com.tellalor.digitStorageAndroid.PhotoBackupManagerActivity;

import java.util.List;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;

public final class LoadMoreCoroutine extends SuspendLambda implements Function2 {
    public final PhotoBackupManagerActivity activity;

    public LoadMoreCoroutine(PhotoBackupManagerActivity photoBackupManagerActivity, Continuation continuation) {
        super(continuation);
        this.activity = photoBackupManagerActivity;
    }

    @Override // app.backup.SuspendLambda
    public final Continuation create(Object value, Continuation continuation) {
        LoadMoreCoroutine loadMoreCoroutine = new LoadMoreCoroutine(this.activity, continuation);
        return loadMoreCoroutine;
    }

    @Override // app.backup.SuspendFunction
    public final Object invoke(Object scope, Object continuation) {
        return ((LoadMoreCoroutine) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // app.backup.SuspendLambda
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        try {
            // Append the next slice of the sorted items to the adapter
            List sorted = CollectionsKt.sortedWith(this.activity.allItems, new SortComparator(20));
            int i = this.activity.totalCount;
            int step = this.activity.maxRetries;
            // totalCount serves as the page index and maxRetries as the page size. Example: page
            // 2, size 20 and 45 items give start 40 and min 45, so items 40–44 are appended and
            // allLoaded becomes true.
            int start = i * step;
            int min = Math.min(step + start, sorted.size());
            // When start is at or past the end, nothing is appended, the counter stays as it is
            // and the list is marked fully loaded.
            if (start < sorted.size()) {
                List subList = sorted.subList(start, min);
                BackupAdapter backupAdapter = this.activity.backupAdapter;
                if (backupAdapter == null) {
                    // The adapter must be assigned before this coroutine runs; otherwise an
                    // uninitialized-property exception escapes the catch block.
                    Intrinsics.throwUninitializedPropertyAccessException("backupAdapter");
                    throw null;
                }
                backupAdapter.updateAssets(subList);
                this.activity.totalCount++;
                this.activity.allLoaded = min >= sorted.size();
            } else {
                this.activity.allLoaded = true;
            }
        } catch (Exception e) {
            int flag = PhotoBackupManagerActivity.FLAG_NONE;
            // Exceptions are not rethrown; the user sees a toast with the exception message
            // instead.
            this.activity.showToast("加载更多失败: " + e.getMessage());
        } finally {
            // Runs after success and after a caught exception alike, so loadingMore never stays
            // true.
            this.activity.loadingMore = false;
            this.activity.updateLoadMoreUi();
        }
        return Unit.INSTANCE;
    }
}

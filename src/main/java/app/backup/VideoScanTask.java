/*
 * Coroutine body that lists external-storage videos whose file path starts with a given prefix,
 * newest modification first. Each row is built by MediaLoader.buildVideoItem and appended to a
 * list supplied by the caller. It returns null when the query yields no cursor and Unit after a
 * full pass. On any other failure it logs the error and returns the boxed result of Log.e. Rows
 * already added stay in the list after a failure.
 */
package app.backup;

import kotlin.jvm.functions.Function2;

import android.database.Cursor;
import android.os.Build;
import android.provider.MediaStore;
import android.util.Log;

import java.util.List;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.io.CloseableKt;
import kotlin.text.StringsKt;

public final class VideoScanTask extends SuspendLambda implements Function2 {
    public final MediaLoader factory;
    public final String prefix;
    public final List results;

    public VideoScanTask(String str, MediaLoader mediaLoader, List list, Continuation continuation) {
        super(continuation);
        this.factory = mediaLoader;
        this.prefix = str;
        this.results = list;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new VideoScanTask(this.prefix, this.factory, this.results, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((VideoScanTask) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        MediaLoader mediaLoader = this.factory;
        String str = this.prefix;
        ResultKt.throwOnFailure(obj);
        try {
            // width and height are requested only on API 29 and above; the rest of the projection
            // is the same on every level.
            String[] strArr = Build.VERSION.SDK_INT >= 29 ? new String[]{"_id", "_display_name", "_size", "mime_type", "width", "height", "datetaken", "date_modified", "_data"} : new String[]{"_id", "_display_name", "_size", "mime_type", "datetaken", "date_modified", "_data"};
            // The trailing % makes LIKE pre-filter by prefix. Any % or _ inside the prefix also
            // acts as a wildcard, and SQLite's default LIKE ignores ASCII case.
            String[] strArr2 = {str + "%"};
            Cursor query = mediaLoader.context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, strArr, "_data LIKE ?", strArr2, "date_modified DESC");
            if (query == null) {
                return null;
            }
            List list = this.results;
            try {
                Cursor cursor = query;
                while (cursor.moveToNext()) {
                    try {
                        int columnIndexOrThrow = cursor.getColumnIndexOrThrow("_data");
                        String string = cursor.getString(columnIndexOrThrow);
                        Intrinsics.checkNotNull(string);
                        // This case-sensitive exact prefix check keeps only the rows the LIKE
                        // filter should have matched.
                        if (StringsKt.startsWith(string, str, false)) {
                            list.add(MediaLoader.buildVideoItem(mediaLoader, cursor));
                        }
                    } catch (Exception e) {
                        e.getMessage();
                    }
                }
            } catch (Throwable e2) {
                try {
                    throw e2;
                } catch (Throwable e22) {
                    // The cursor is closed here on the error path, and below after a full pass.
                    // The original error is kept as the one thrown.
                    CloseableKt.closeFinally(query, e2);
                    throw e22;
                }
            }
            CloseableKt.closeFinally(query, null);
            return Unit.INSTANCE;
        } catch (Exception e3) {
            return new Integer(Log.e("PhotoScanner", "扫描视频失败", e3));
        }
    }
}

/*
 * Coroutine body that adds the MediaStore images stored under a folder path to a list supplied by
 * the caller, newest first by date_modified. Each matching row becomes an item through
 * MediaLoader.buildImageItem. create copies the folder, the MediaLoader and the same results list
 * into a fresh instance, and invoke runs it at once and returns whatever invokeSuspend produced.
 */
package app.backup;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import android.content.ContentResolver;
import android.database.Cursor;
import android.os.Build;
import android.provider.MediaStore;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.io.CloseableKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class ScanImagesLambda extends SuspendBlock implements Function2<Object, Object, Object> {
    public final String folder;
    public final MediaLoader mapper;
    public final List results;

    public ScanImagesLambda(String folder, MediaLoader mapper, ArrayList results, Continuation continuation) {
        super(continuation);
        this.folder = folder;
        this.mapper = mapper;
        this.results = results;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        String folder = this.folder;
        ArrayList results = (ArrayList) this.results;
        return new ScanImagesLambda(folder, this.mapper, results, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((ScanImagesLambda) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        try {
            ContentResolver contentResolver = this.mapper.context.getContentResolver();
            // width and height are requested only on API 29 and later; on older devices the cursor
            // handed to buildImageItem does not have those columns.
            String[] projection = Build.VERSION.SDK_INT >= 29 ? new String[]{"_id", "_display_name", "_size", "mime_type", "width", "height", "datetaken", "date_modified", "_data"} : new String[]{"_id", "_display_name", "_size", "mime_type", "datetaken", "date_modified", "_data"};
            // The trailing % turns the LIKE into a prefix match on the stored path.
            String[] selectionArgs = {this.folder + "%"};
            Cursor query = contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, "_data LIKE ?", selectionArgs, "date_modified DESC");
            // A null cursor ends the scan with null instead of Unit, and the list is left
            // untouched.
            if (query == null) {
                return null;
            }
            List list = this.results;
            String folderPath = this.folder;
            try {
                while (query.moveToNext()) {
                    try {
                        String string = query.getString(query.getColumnIndexOrThrow("_data"));
                        Intrinsics.checkNotNull(string);
                        // The case-sensitive startsWith checks each row again, because SQLite's
                        // LIKE ignores ASCII case: for the folder /sdcard/DCIM, a row at
                        // /sdcard/dcim/a.jpg passes the query but is dropped here.
                        if (StringsKt.startsWith(string, folderPath, false)) {
                            list.add(MediaLoader.buildImageItem(this.mapper, query));
                        }
                    } catch (Exception message) {
                        message.getMessage();
                    }
                }
            } catch (Throwable th) {
                CloseableKt.closeFinally(query, th);
                throw th;
            }
            CloseableKt.closeFinally(query, null);
            return Unit.INSTANCE;
        } catch (Exception message2) {
            return new Integer(Log.e("PhotoScanner", "扫描图片失败", message2));
        }
    }
}

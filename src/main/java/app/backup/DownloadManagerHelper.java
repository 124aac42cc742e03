/*
 * Wraps the system DownloadManager for one Context. It looks up the service on demand, listens for
 * download-complete broadcasts, reports a finished download in a dialog, and builds file names and
 * size labels. It keeps a main-looper Handler, an optional Toast, an optional scheduled Runnable
 * and the registered receiver, plus two coroutine scopes on the main dispatcher. release drops the
 * pending task and the toast, unregisters the receiver that registerReceiver stored, and cancels
 * both scopes; any coroutine launched in them after that is cancelled at once.
 */
package app.backup;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.tellalor.digitStorageAndroid.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;
import kotlin.io.CloseableKt;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.DisposableHandle;
import kotlinx.coroutines.JobKt;
import kotlinx.coroutines.MainCoroutineDispatcher;
import kotlinx.coroutines.SupervisorKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class DownloadManagerHelper {
    public final CoroutineScope mainScope;
    public final CoroutineScope supervisorScope;
    public final Context context;
    public DownloadReceiver receiver;
    public DisposableHandle receiverHandle;
    public final LazyValue downloadManagerLazy;
    public final Handler handler;
    public Toast toast;
    public long downloadId;

    public DownloadManagerHelper(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        this.downloadManagerLazy = new LazyValue(() -> context.getSystemService(Context.DOWNLOAD_SERVICE));
        this.handler = new Handler(Looper.getMainLooper());
        this.downloadId = -1L;
        CoroutineDispatcher coroutineContextType = Dispatchers.getDefault();
        MainCoroutineDispatcher coroutineContext2 = Dispatchers.getMain();
        CompletableJob contextJob = JobKt.Job(null);
        // mainScope uses a plain Job, so one failing child cancels the scope and all its other
        // children; supervisorScope uses a SupervisorJob, so a child's failure leaves its siblings
        // running.
        this.mainScope = CoroutineScopeKt.CoroutineScope(coroutineContext2.plus(contextJob));
        this.supervisorScope = CoroutineScopeKt.CoroutineScope(coroutineContext2.plus(SupervisorKt.SupervisorJob(null)));
    }

    /**
     * Divides with integer truncation and picks the largest unit whose count is above zero:
     * 5,000,000 gives 4882 KB and so "4 MB", 1,500 gives "1 KB", and 500 gives "500 B". A negative
     * size such as -2048 stays in bytes, because neither quotient is positive. The helper argument
     * is not read.
     */
    public static final String formatSize(DownloadManagerHelper helper, long bytes) {
        long unit = 1024;
        long kilobytes = bytes / unit;
        long megabytes = kilobytes / unit;
        return megabytes > 0L ? megabytes + " MB" : kilobytes > 0L ? kilobytes + " KB" : bytes + " B";
    }

    /**
     * Looks up one download by id. If its first row reports success and the context is an Activity
     * that is not finishing, it shows a completion dialog. A query that throws, or returns a null
     * cursor, ends the method silently, and a context that is not an Activity gets no feedback.
     */
    public static final void showDownloadResult(DownloadManagerHelper helper, long id) {
        Cursor cursor;
        try {
            DownloadManager.Query query = new DownloadManager.Query().setFilterById(id);
            cursor = ((DownloadManager) helper.downloadManagerLazy.getValue()).query(query);
            if (cursor == null) {
                return;
            }
        } catch (Exception e) {
            return;
        }
        try {
            // 8 is DownloadManager.STATUS_SUCCESSFUL
            if (cursor.moveToFirst() && cursor.getInt(cursor.getColumnIndexOrThrow("status")) == 8) {
                String localUri = cursor.getString(cursor.getColumnIndexOrThrow("local_uri"));
                Context context = helper.context;
                if (context instanceof Activity && !((Activity) context).isFinishing()) {
                    AlertDialogBuilder dialogBuilder = new AlertDialogBuilder(context, R.style.AlertHomeLevel);
                    DialogParams params = dialogBuilder.params;
                    params.title = "\u4e0b\u8f7d\u5b8c\u6210";
                    // When local_uri is null, the dialog shows only its title and the button.
                    if (localUri != null) {
                        params.message = "\u63d0\u793a\uff1a\u6587\u4ef6\u5df2\u4fdd\u5b58\u5230\u7cfb\u7edf\u6d4f\u89c8\u5668\u7684\u201c\u4e0b\u8f7d\u201d\u6587\u4ef6\u5939\u3002";
                    }
                    dialogBuilder.setPositiveButton("\u786e\u5b9a", null);
                    dialogBuilder.show();
                }
            }
        } catch (Throwable t) {
            // closeFinally closes the cursor and attaches any close failure to t as a suppressed
            // exception; t is then rethrown. The catch for Exception swallows that rethrow, so
            // only an Error leaves the method.
            try {
                CloseableKt.closeFinally(cursor, t);
                throw t;
            } catch (Exception e) {
                return;
            }
        }
        try {
            CloseableKt.closeFinally(cursor, null);
        } catch (Exception e) {
            // failures while closing the cursor are ignored
        }
    }

    public static String resolveFileName(String str, String str2) {
        String extension;
        Matcher matchResult;
        if (str2 != null) {
            Pattern compile = Pattern.compile("filename=(?:\"(.+?)\"|([^;]+))");
            Intrinsics.checkNotNullExpressionValue(compile, "compile(...)");
            Matcher matcher = compile.matcher(str2);
            Intrinsics.checkNotNullExpressionValue(matcher, "matcher(...)");
            if (!matcher.find(0)) {
                matchResult = null;
            } else {
                matchResult = matcher;
            }
            if (matchResult != null) {
                String str3 = matchResult.group(1);
                if (str3 == null) {
                    str3 = matchResult.group(2);
                }
                return str3;
            }
        }
        String lastPathSegment = Uri.parse(str).getLastPathSegment();
        if (lastPathSegment != null && lastPathSegment.length() != 0 && StringsKt.contains(lastPathSegment, '.', false)) {
            return lastPathSegment;
        }
        String fileExtensionFromUrl = MimeTypeMap.getFileExtensionFromUrl(str);
        if (fileExtensionFromUrl == null || (extension = ".".concat(fileExtensionFromUrl)) == null) {
            extension = "";
        }
        return "download_" + System.currentTimeMillis() + extension;
    }

    public final void cancelToast() {
        Toast toast = this.toast;
        if (toast != null) {
            toast.cancel();
        }
        this.toast = null;
    }

    /**
     * Registers an exported receiver for DOWNLOAD_COMPLETE and keeps it in receiver so that
     * release can unregister it.
     */
    public final void registerReceiver() {
        DownloadReceiver downloadReceiver = new DownloadReceiver(2, this);
        IntentFilter intentFilter = new IntentFilter("android.intent.action.DOWNLOAD_COMPLETE");
        int i = Build.VERSION.SDK_INT;
        // 2 = RECEIVER_EXPORTED, 4 = RECEIVER_NOT_EXPORTED
        int i2 = 2;
        int exportedBit = i2 & 2;
        // With the flags fixed at 2, neither check throws; the checks reject a value that sets
        // neither export bit or sets both.
        if (exportedBit == 0 && (i2 & 4) == 0) {
            throw new IllegalArgumentException("One of either RECEIVER_EXPORTED or RECEIVER_NOT_EXPORTED is required");
        }
        if (exportedBit != 0 && (i2 & 4) != 0) {
            throw new IllegalArgumentException("Cannot specify both RECEIVER_EXPORTED and RECEIVER_NOT_EXPORTED");
        }
        Context context = this.context;
        if (i >= 33) {
            ContextCompat.registerReceiver(context, downloadReceiver, intentFilter, null, null, i2);
        } else {
            ContextCompat.registerReceiver(context, downloadReceiver, intentFilter, null, null, i2);
        }
        this.receiver = downloadReceiver;
    }

    /** The task watching the last enqueued download, if one is running. */
    public Runnable scheduledTask;

    /**
     * Removes the task from the handler's queue so it cannot run later, then clears the field so
     * that repeated calls do nothing.
     */
    public final void cancelScheduledTask() {
        Runnable task = this.scheduledTask;
        if (task != null) {
            this.handler.removeCallbacks(task);
        }
        this.scheduledTask = null;
    }

    /** The activity is going: stops watching, unregisters the receiver and ends the scopes. */
    public final void release() {
        cancelScheduledTask();
        cancelToast();
        DownloadReceiver downloadReceiver = this.receiver;
        // Only a stored receiver is unregistered, and the field is then set to null. A second
        // release therefore skips unregisterReceiver, which Android rejects with
        // IllegalArgumentException for a receiver that is no longer registered.
        if (downloadReceiver != null) {
            this.context.unregisterReceiver(downloadReceiver);
            this.receiver = null;
        }
        CoroutineScopeKt.cancel(this.mainScope, null);
        CoroutineScopeKt.cancel(this.supervisorScope, null);
    }
}

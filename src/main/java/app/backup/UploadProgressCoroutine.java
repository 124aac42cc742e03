/*
 * Refreshes the upload screen of PhotoBackupManagerActivity for one item. It recomputes the
 * average speed from the activity's counters, updates the success, failure and speed labels, and
 * writes a progress line with the item's position, the total count, a shortened name and a
 * readable size. create and invoke build a fresh instance from index, stats, activity and pending
 * and run the body once. With no suspension point, the body ends in one pass with Unit. It writes
 * activity views directly, so it must run on the main thread.
 */
package app.backup;

import kotlin.jvm.functions.Function2;

import com.tellalor.digitStorageAndroid.PhotoBackupManagerActivity;
import com.tellalor.digitStorageAndroid.R;
import com.tellalor.digitStorageAndroid.databinding.ActivityPhotoBackupManagerBinding;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.text.StringsKt;

public final class UploadProgressCoroutine extends SuspendLambda
        implements Function2 {

    // Activity 引用
    public final PhotoBackupManagerActivity activity;

    // 当前上传的备份项（用于显示名称和大小）
    public final BackupItem stats;

    // 当前正在上传的索引
    public final int index;

    // 待上传列表
    public final List pending;

    public UploadProgressCoroutine(
            int index,
            Continuation continuation,
            BackupItem stats,
            PhotoBackupManagerActivity activity,
            List pending
    ) {
        super(continuation);
        this.activity = activity;
        this.stats = stats;
        this.index = index;
        this.pending = pending;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new UploadProgressCoroutine(index, continuation, stats, activity, pending);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        UploadProgressCoroutine coroutine = (UploadProgressCoroutine) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        // The return value of invokeSuspend is dropped and Unit is returned instead. This is
        // equivalent, because the body either returns Unit or throws.
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);

        // 读取 Activity 的静态字段
        int flagNone = PhotoBackupManagerActivity.FLAG_NONE;
        PhotoBackupManagerActivity activity = this.activity;

        // 当前时间
        long now = System.currentTimeMillis();
        // Right after the upload starts, elapsed can be 0, and the check below then leaves speed
        // at 0.
        long elapsed = now - activity.startedAt; // 上传开始以来经过的时间（毫秒）

        // 计算上传速度（KB/s）
        double speed = 0.0;
        if (elapsed > 0) { // 避免除以0
            // 注意：pausedMillis 这里存放的是“已上传的总字节数”
            double totalKB = activity.pausedMillis / 1024.0;  // 字节 -> KB
            double totalSeconds = elapsed / 1000.0;           // 毫秒 -> 秒
            // This is the average since the start, not an instantaneous rate. For example,
            // 5,242,880 bytes over 4,000 ms gives 5120 KB / 4 s = 1280 KB/s.
            speed = totalKB / totalSeconds;
        }
        // 更新速度值，防止 NaN 或 Infinity
        activity.speed = (Double.isNaN(speed) || Double.isInfinite(speed)) ? 0.0 : speed;

        // 更新上传速度最近采样时间
        now = System.currentTimeMillis();
        // Once at least 1000 ms have passed since resumedAt, the sample window restarts: now is
        // stored and resumedMillis is zeroed. The speed above does not read these fields.
        if (now - activity.resumedAt >= 1000) {
            activity.resumedAt = now;
            activity.resumedMillis = 0;
        }

        // 拿到 UI 上显示成功数量的 TextView
        ActivityPhotoBackupManagerBinding binding = activity.binding;
        // If binding was never set, this throws UninitializedPropertyAccessException before any
        // label changes. The throw null after it is reached only if that call returns normally.
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        // 刷新成功数量、失败数量和速度
        String successNumText = activity.getString(R.string.upload_success_format, Integer.valueOf(activity.uploadedCount));

        binding.tvUploadSuccess.setText(successNumText);

        binding = activity.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        String failedNumText = activity.getString(R.string.upload_failed_format, Integer.valueOf(activity.skippedCount));

        binding.tvUploadFailed.setText(failedNumText);

        // 更新速度文本显示
        binding = activity.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // 显示上传速度文本，如果 >=1024KB/s 按 MB/s 显示，否则按 KB/s 显示
        String speedText = (activity.speed >= 1024.0)
                ? String.format(Locale.US, "%.1f MB/s", activity.speed / 1024)  // MB/s
                : ((int) activity.speed + " KB/s");                              // KB/s
        // For example, 1280 KB/s is at least 1024 and shows "1.3 MB/s" (1.25 rounded by %.1f under
        // Locale.US). 900.7 KB/s is cut by the int cast to "900 KB/s".
        binding.tvUploadSpeed.setText(speedText);


        // === 第二步：准备当前上传项显示的名称和大小 ===

        // 当前上传的 BackupItem
        BackupItem stats = this.stats;

        // 名称截断（长度超过 20 就裁剪）
        String shortName = stats.fileName.length() <= 20
                ? stats.fileName
                : StringsKt.take(stats.fileName, 17).concat("...");

        // 普通字节格式化
        long size = stats.fileSize;
        String sizeText;
        // The thresholds are powers of 1024. For example, 1,572,864 bytes lies between 1,048,576
        // and 1,073,741,824, so it prints 1.5 followed by " MB". These calls pass no locale, so
        // the decimal separator follows the device's default locale.
        if (size < 1024L) {
            // B
            sizeText = size + " B";
        } else if (size < 1048576L) {
            // KB
            sizeText = String.format("%.1f", Arrays.copyOf(new Object[]{ new Double(size / 1024.0) }, 1)) + " KB";
        } else if (size < 1073741824L) {
            // MB
            sizeText = String.format("%.1f", Arrays.copyOf(new Object[]{ new Double(size / 1.048576E6) }, 1)) + " MB";
        } else {
            // GB
            sizeText = String.format("%.1f", Arrays.copyOf(new Object[]{ new Double(size / 1.073741824E9) }, 1)) + " GB";
        }


        // === 第三步：更新底部状态（当前上传项 / 进度）===

        binding = activity.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // index is zero-based, so the first item shows as 1 of pending.size(). shortName keeps
        // names of up to 20 chars. A longer name, for example one of 25 chars, becomes its first
        // 17 chars plus "...", 20 chars in all.
        String progressText = activity.getString(
                R.string.status_uploading_progress,
                index + 1,             // 当前序号
                pending.size(),        // 总待上传数量
                shortName,             // 名称
                sizeText                // 大小文字
        );

        binding.tvSelectionCount.setText(progressText);

        return Unit.INSTANCE; // 永远返回 Unit
    }
}

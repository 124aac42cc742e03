/*
 * Runs one of eighteen numbered deferred actions or a default one, chosen by opcode in run, using
 * the two captured objects as that action's inputs. Many of them push results into an Activity,
 * Fragment or view. These include queue chaining for TaskQueueExecutor, spinner setup, toasts and
 * labels after auto-login, returning a barcode scan as an Intent result, date-format error text,
 * bottom-navigation highlighting, WebView script calls, a scan-failure dialog and a delayed
 * profile task. The creator must pair each opcode with objects of the types that case casts to.
 */
package app.backup;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.YuvImage;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ArrayAdapter;
import android.widget.TextView;
import android.widget.Toast;
import androidx.core.content.ContextCompat;

import androidx.fragment.app.FragmentActivity;
import androidx.profileinstaller.ProfileInstallerInitializer;

import com.google.android.material.textfield.TextInputLayout;
import com.tellalor.digitStorageAndroid.AutoLoginActivity;
import com.tellalor.digitStorageAndroid.FileBackupManagerActivity;
import com.tellalor.digitStorageAndroid.FilePreviewActivity;
import com.tellalor.digitStorageAndroid.MainContainerActivity;
import com.tellalor.digitStorageAndroid.PhotoBackupManagerActivity;
import com.tellalor.digitStorageAndroid.PhotoScanActivity;
import com.tellalor.digitStorageAndroid.R;
import com.tellalor.digitStorageAndroid.databinding.ActivityAutoLoginBinding;
import com.tellalor.digitStorageAndroid.databinding.ActivityFileBackupManagerBinding;
import com.tellalor.digitStorageAndroid.databinding.ActivityMainContainerBinding;
import com.tellalor.digitStorageAndroid.databinding.ActivityPhotoBackupManagerBinding;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Random;

import app.backup.l3;
import app.backup.oc0;
import app.backup.s21;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Runs one of several small deferred tasks; the opcode selects which one and
 * how the two captured objects are interpreted.
 */
public final class TaskRunnable implements Runnable {
    /**
     * Selects the branch of run; 18 and any value not listed there go to the default branch.
     */
    public final int opcode;
    /**
     * Captured inputs whose types depend on opcode; they are cast only in run, so a mismatched
     * pair fails with ClassCastException when the task runs, not when it is built.
     */
    public final Object first;
    public final Object second;

    public TaskRunnable(Object first, int opcode, Object second) {
        this.opcode = opcode;
        this.first = first;
        this.second = second;
    }

    /**
     * Builds the default-branch task: the executor goes in first and the runnable in second,
     * matching the casts there.
     */
    public TaskRunnable(Runnable runnable, TaskQueueExecutor executor) {
        this.opcode = 18;
        this.second = runnable;
        this.first = executor;
    }

    @Override
    public final void run() {
        // pageId (HOME) is read by cases 9 and 11, imagePath is set only by case 4, and i (0) is
        // passed only in case 15.
        PageId pageId = PageId.HOME;
        Object imagePath = null;
        Object firstArg = this.first;
        Object secondArg = this.second;
        int i = 0;
        switch (this.opcode) {
            case 0: {
                Runnable runnable = (Runnable) secondArg;
                TaskQueueExecutor executor = (TaskQueueExecutor) firstArg;
                // getClass fails with NullPointerException before the runnable starts if no
                // executor was captured.
                executor.getClass();
                try {
                    runnable.run();
                    return;
                } finally {
                    // runNext is in finally so the executor moves on to its next queued task even
                    // when runnable throws; the exception still propagates.
                    executor.runNext();
                }
            }
            case 1: {
                int noSelection = AutoLoginActivity.NO_SELECTION;
                List allDevices = (List) firstArg;
                // The Kotlin null checks throw with the given name when an input is null.
                Intrinsics.checkNotNullParameter(allDevices, "$allDevices");
                AutoLoginActivity loginActivity = (AutoLoginActivity) secondArg;
                Intrinsics.checkNotNullParameter(loginActivity, "this$0");
                List<DeviceInfo> list = allDevices;
                // Presizes the list to the device count, or 10 if the input is not a Collection.
                ArrayList names = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
                for (DeviceInfo deviceInfo : list) {
                    names.add(deviceInfo.deviceName);
                }
                ArrayList items = new ArrayList();
                // The prompt entry comes first, so spinner index 0 is the prompt and the device at
                // list index k appears at spinner index k + 1.
                items.add("点击下拉列表");
                items.addAll(names);
                ArrayAdapter adapter = new ArrayAdapter(loginActivity, android.R.layout.simple_spinner_item, items);
                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                ActivityAutoLoginBinding binding = loginActivity.binding;
                if (binding != null) {
                    binding.spinnerDevices.setAdapter(adapter);
                    return;
                } else {
                    // binding is a lateinit-style property: reading it before it is assigned
                    // throws here.
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            }
            case 2: {
                AutoLoginActivity autoLoginActivity = (AutoLoginActivity) firstArg;
                ActivityAutoLoginBinding binding = autoLoginActivity.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // After a failed save the button is enabled again, its label is reset, and the
                // exception message is shown in a short toast; a null message is printed as
                // "null".
                binding.btnSave.setEnabled(true);
                binding = autoLoginActivity.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding.btnSave.setText("保存设置");
                Toast.makeText(autoLoginActivity, "保存设置失败: " + ((Exception) secondArg).getMessage(), Toast.LENGTH_SHORT).show();
                return;
            }
            case 3: {
                PhotoScanResult photoScanResult = (PhotoScanResult) firstArg;
                AutoLoginActivity autoLoginActivity = (AutoLoginActivity) secondArg;
                // The failure text comes from the scan result's message.
                if (photoScanResult.success) {
                    Toast.makeText(autoLoginActivity, "✓ 目录选择成功", Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(autoLoginActivity, "⚠ " + photoScanResult.message, Toast.LENGTH_LONG).show();
                }
                return;
            }
            case 4: {
                CallbackHolder holder = (CallbackHolder) firstArg;
                CaptureHelper captureHelper = (CaptureHelper) holder.target;
                boolean returnImage = captureHelper.returnImagePath;
                BarcodeScan barcode = (BarcodeScan) secondArg;
                Activity activity = captureHelper.activity;
                // The image is saved only when returnImagePath is set; otherwise imagePath stays
                // null and no image-path extra is added.
                if (returnImage) {
                    CameraFrame frame = barcode.frame;
                    FrameBuffer buffer = frame.data;
                    int width = buffer.width;
                    int height = buffer.height;
                    Rect rect = new Rect(0, 0, width, height);
                    YuvImage yuvImage = new YuvImage(buffer.bytes, frame.imageFormat, buffer.width, buffer.height, null);
                    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                    // The raw YUV frame is compressed to JPEG at quality 90 so that BitmapFactory
                    // can decode it; the full frame is used as the crop rectangle.
                    yuvImage.compressToJpeg(rect, 90, byteArrayOutputStream);
                    byte[] jpegBytes = byteArrayOutputStream.toByteArray();
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // inSampleSize 2 halves each dimension: a 1280x720 frame decodes to about
                    // 640x360, a quarter of the pixels.
                    options.inSampleSize = 2;
                    Bitmap bitmap = BitmapFactory.decodeByteArray(jpegBytes, 0, jpegBytes.length, options);
                    // Rotation turns the bitmap by frame.rotation degrees; with 0 the decoded
                    // bitmap is used unchanged.
                    if (frame.rotation != 0) {
                        Matrix matrix = new Matrix();
                        matrix.postRotate(frame.rotation);
                        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, false);
                    }
                    try {
                        // createTempFile gives the cache-dir file a unique name. An IOException
                        // while creating or writing it is swallowed and leaves imagePath null, so
                        // the scan result is still returned without an image path.
                        File tempFile = File.createTempFile("barcodeimage", ".jpg", activity.getCacheDir());
                        FileOutputStream fileOutputStream = new FileOutputStream(tempFile);
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                        fileOutputStream.close();
                        imagePath = tempFile.getAbsolutePath();
                    } catch (IOException ignored) {
                    }
                }
                // The extras use the SCAN_RESULT* keys of the zxing scan intent.
                Intent intent = new Intent("com.google.zxing.client.android.SCAN");
                intent.addFlags(524288);
                intent.putExtra("SCAN_RESULT", barcode.result.text);
                intent.putExtra("SCAN_RESULT_FORMAT", barcode.result.format.toString());
                byte[] rawBytes = barcode.result.rawBytes;
                // Raw bytes are attached only when they are present and non-empty.
                if (rawBytes != null && rawBytes.length > 0) {
                    intent.putExtra("SCAN_RESULT_BYTES", rawBytes);
                }
                Map metadata = barcode.result.metadata;
                if (metadata != null) {
                    // Each metadata entry is copied only if present; the UPC/EAN extension is
                    // converted to text with toString.
                    if (metadata.containsKey(s21.UPC_EAN_EXTENSION)) {
                        intent.putExtra("SCAN_RESULT_UPC_EAN_EXTENSION", metadata.get(s21.UPC_EAN_EXTENSION).toString());
                    }
                    Number number = (Number) metadata.get(s21.ORIENTATION);
                    if (number != null) {
                        intent.putExtra("SCAN_RESULT_ORIENTATION", number.intValue());
                    }
                    String ecLevel = (String) metadata.get(s21.ERROR_CORRECTION_LEVEL);
                    if (ecLevel != null) {
                        intent.putExtra("SCAN_RESULT_ERROR_CORRECTION_LEVEL", ecLevel);
                    }
                    Iterable<byte[]> segments = (Iterable) metadata.get(s21.BYTE_SEGMENTS);
                    if (segments != null) {
                        // Byte segments become numbered extras SCAN_RESULT_BYTE_SEGMENTS_0, _1 and
                        // so on, in iteration order.
                        int index = 0;
                        for (byte[] segment : segments) {
                            intent.putExtra("SCAN_RESULT_BYTE_SEGMENTS_" + index, segment);
                            index++;
                        }
                    }
                }
                if (imagePath != null) {
                    intent.putExtra("SCAN_RESULT_IMAGE_PATH", (String) imagePath);
                }
                // The result is set before finishCapture is called.
                activity.setResult(Activity.RESULT_OK, intent);
                captureHelper.finishCapture();
                return;
            }
            case 5: {
                com.google.android.material.datepicker.g watcher = (com.google.android.material.datepicker.g) firstArg;
                TextInputLayout textInputLayout = watcher.a_3;
                Context context = textInputLayout.getContext();
                String invalidFormat = context.getString(MaterialStrings.mtrl_picker_invalid_format);
                // Spaces become U+00A0 non-breaking spaces, so the expected pattern and the
                // example are not broken across lines inside the error text.
                String format = String.format(context.getString(MaterialStrings.mtrl_picker_invalid_format_use), ((String) secondArg).replace(' ', (char) 160));
                String example = context.getString(MaterialStrings.mtrl_picker_invalid_format_example);
                // The example shows today's date formatted with the watcher's date format c.
                long timeInMillis = CalendarUtils.getTodayCalendar().getTimeInMillis();
                Object[] formatArgs = new Object[1];
                Date date = new Date(timeInMillis);
                formatArgs[0] = watcher.c.format(date).replace(' ', (char) 160);
                // The error has three lines: the invalid-format message, the expected pattern, and
                // the example.
                textInputLayout.setError(invalidFormat + "\n" + format + "\n" + String.format(example, formatArgs));
                watcher.a();
                return;
            }
            case 6: {
                FileBackupManagerActivity activity = (FileBackupManagerActivity) firstArg;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                AutoLoginResult loginResult = (AutoLoginResult) secondArg;
                Intrinsics.checkNotNullParameter(loginResult, "$loginResult");
                // Copies the auto-login result into the activity's fields before the label is
                // updated; the label shows the file folder name, and String.valueOf prints a null
                // name as "null".
                activity.uncPath = loginResult.uncPath;
                activity.remoteRoot = loginResult.remoteRoot;
                activity.backupFolderName = loginResult.fileFolderName;
                activity.deviceName = loginResult.deviceName;
                ActivityFileBackupManagerBinding binding = activity.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding.tvBackupDestination.setText(activity.getString(R.string.backup_folder_destination, String.valueOf(activity.backupFolderName)));
                return;
            }
            case 7: {
                FileBackupManagerActivity activity = (FileBackupManagerActivity) firstArg;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                String error = (String) secondArg;
                Intrinsics.checkNotNullParameter(error, "$error");
                // Same toast as case 13, but on the file backup screen.
                String text = activity.getString(R.string.error_auto_login_failed, error);
                Intrinsics.checkNotNullExpressionValue(text, "getString(...)");
                activity.showToast(text);
                return;
            }
            case 8: {
                FilePreviewActivity activity = (FilePreviewActivity) firstArg;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                MediaPlayer player = (MediaPlayer) secondArg;
                // Passes the player's video size as it is; MediaPlayer reports 0 for width and
                // height when they are not yet known.
                activity.applyAspectRatio(player.getVideoWidth(), player.getVideoHeight());
                return;
            }
            case 9: {
                MainContainerActivity activity = (MainContainerActivity) firstArg;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                PageId navItem = (PageId) secondArg;
                Intrinsics.checkNotNullParameter(navItem, "$navItem");
                ActivityMainContainerBinding binding = activity.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // pageId is HOME here. Each of the four tabs is selected and colored only when it
                // equals navItem, so one of HOME, DOWNLOAD, MY_MENU and SETTINGS highlights its
                // tab and any other PageId leaves all four normal.
                binding.bottomNav.ivHome.setSelected(navItem == pageId);
                binding = activity.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding.bottomNav.ivDownload.setSelected(navItem == PageId.DOWNLOAD);
                binding = activity.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding.bottomNav.ivMyMenu.setSelected(navItem == PageId.MY_MENU);
                binding = activity.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // The int comparison reduces to navItem == PageId.SETTINGS.
                binding.bottomNav.ivSettings.setSelected((navItem != PageId.SETTINGS ? 0 : 1) != 0);
                // Both colors are resolved once and reused for all four labels.
                int selectedColor = ContextCompat.getColor(activity, R.color.selected_color);
                int normalColor = ContextCompat.getColor(activity, R.color.normal_color);
                binding = activity.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding.bottomNav.tvHome.setTextColor(navItem == pageId ? selectedColor : normalColor);
                binding = activity.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding.bottomNav.tvDownload.setTextColor(navItem == PageId.DOWNLOAD ? selectedColor : normalColor);
                binding = activity.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding.bottomNav.tvMyMenu.setTextColor(navItem == PageId.MY_MENU ? selectedColor : normalColor);
                binding = activity.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding.bottomNav.tvSettings.setTextColor(navItem != PageId.SETTINGS ? normalColor : selectedColor);
                return;
            }
            case 10: {
                WebView webView = (WebView) firstArg;
                Intrinsics.checkNotNullParameter(webView, "$webView");
                String jsCode = (String) secondArg;
                Intrinsics.checkNotNullParameter(jsCode, "$jsCode");
                // A null callback means the script's return value is discarded.
                webView.evaluateJavascript(jsCode, null);
                return;
            }
            case 11: {
                MyMenuFragment fragment = (MyMenuFragment) firstArg;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                AutoLoginResult loginResult = (AutoLoginResult) secondArg;
                Intrinsics.checkNotNullParameter(loginResult, "$loginResult");
                WebView webView = fragment.webView;
                // Nothing happens if the fragment has no WebView yet.
                if (webView != null) {
                    FragmentActivity hostActivity = fragment.h();
                    MainContainerActivity mainContainerActivity = hostActivity instanceof MainContainerActivity ? (MainContainerActivity) hostActivity : null;
                    if (mainContainerActivity != null) {
                        // The host switches to the HOME tab only when it is a
                        // MainContainerActivity; other hosts skip the switch but still get the
                        // delayed task.
                        mainContainerActivity.switchTab(pageId);
                    }
                    String deviceName = loginResult.deviceName;
                    String uncPath = loginResult.uncPath;
                    // The task runs 500 ms later on the main looper, with the device name and UNC
                    // path from the login result.
                    new Handler(Looper.getMainLooper()).postDelayed(new DelayedWebViewTask(fragment, webView, deviceName, uncPath), 500L);
                }
                return;
            }
            case 12: {
                Function1<Object, Object> onResult = (Function1<Object, Object>) firstArg;
                Intrinsics.checkNotNullParameter(onResult, "$onResult");
                // Hands the bitmap to the callback; a non-Bitmap second fails at the cast, while
                // null is passed through.
                onResult.accept((Bitmap) secondArg);
                return;
            }
            case 13: {
                PhotoBackupManagerActivity activity = (PhotoBackupManagerActivity) firstArg;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                String error = (String) secondArg;
                Intrinsics.checkNotNullParameter(error, "$error");
                String text = activity.getString(R.string.error_auto_login_failed, error);
                Intrinsics.checkNotNullExpressionValue(text, "getString(...)");
                activity.showToast(text);
                return;
            }
            case 14: {
                PhotoBackupManagerActivity activity = (PhotoBackupManagerActivity) firstArg;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                AutoLoginResult loginResult = (AutoLoginResult) secondArg;
                Intrinsics.checkNotNullParameter(loginResult, "$loginResult");
                // Mirrors case 6 but takes the photo folder name, and also collapses the help
                // hint.
                activity.uncPath = loginResult.uncPath;
                activity.remoteRoot = loginResult.remoteRoot;
                String remoteFolderName = loginResult.photoFolderName;
                activity.backupFolderName = remoteFolderName;
                activity.deviceName = loginResult.deviceName;
                // The builder holds only the folder name, so the label text equals
                // remoteFolderName, or "null" when it is null.
                StringBuilder sb = new StringBuilder();
                sb.append(remoteFolderName);
                ActivityPhotoBackupManagerBinding binding = activity.binding;
                if (binding != null) {
                    binding.tvBackupDestination.setText(activity.getString(R.string.backup_folder_destination, sb.toString()));
                    // Puts the hint back in its collapsed look: hint text hidden, help icon, no
                    // rotation, and a new click listener bound to this binding.
                    binding.expandedHint.setVisibility(View.GONE);
                    binding.ivExpandHint.setImageResource(R.drawable.ic_help);
                    binding.ivExpandHint.setRotation(0.0f);
                    binding.ivExpandHint.setOnClickListener(new ClickListenerHolder(7, binding));
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            case 15: {
                PhotoScanActivity activity = (PhotoScanActivity) firstArg;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                String message = (String) secondArg;
                Intrinsics.checkNotNullParameter(message, "$message");
                try {
                    // The dialog shows message inside the custom content layout, and its button
                    // listener gets i, which is 0.
                    View dialogView = activity.getLayoutInflater().inflate(R.layout.dialog_common_content, null);
                    ((TextView) dialogView.findViewById(R.id.tv_dialog_content)).setText(message);
                    AlertDialogBuilder builder = new AlertDialogBuilder(activity, R.style.AlertHomeLevel);
                    ((l3) builder.params).d = activity.getString(R.string.dialog_title_scan_failed);
                    builder.setView(dialogView);
                    builder.setPositiveButton(activity.getString(R.string.button_ok), new FinishActivityClickListener(activity, i));
                    ((l3) builder.params).k = false;
                    builder.show();
                    return;
                } catch (Exception e) {
                    // Fall back to a plain message dialog when the custom layout cannot be shown
                    AlertDialogBuilder builder = new AlertDialogBuilder(activity, R.style.AlertHomeLevel);
                    String title = activity.getString(R.string.dialog_title_scan_failed);
                    l3 params = (l3) builder.params;
                    params.d = title;
                    params.f = message;
                    // The fallback passes message through the builder params instead of a view,
                    // and gives the listener 1 instead of 0.
                    builder.setPositiveButton(activity.getString(R.string.button_ok), new FinishActivityClickListener(activity, 1));
                    params.k = false;
                    builder.show();
                    return;
                }
            }
            case 16: {
                ProfileInstallerInitializer profileInstallerInitializer = (ProfileInstallerInitializer) firstArg;
                profileInstallerInitializer.getClass();
                // On API 28 and later the handler comes from AsyncHandlers.createAsync on the main
                // looper; earlier versions use a plain main-looper Handler.
                Handler handler = Build.VERSION.SDK_INT >= 28 ? AsyncHandlers.createAsync(Looper.getMainLooper()) : new Handler(Looper.getMainLooper());
                Context context = (Context) secondArg;
                // Math.max(1000, 1) is 1000, so nextInt yields 0..999 and the delay falls between
                // 5000 and 5999 ms.
                handler.postDelayed(new ContextTask(context, 1), 5000 + new Random().nextInt(Math.max(1000, 1)));
                return;
            }
            case 17:
                ((oc0) firstArg).F((Typeface) secondArg);
                return;
            default: {
                // Same as case 0: runNext in finally keeps the queue moving if command throws.
                // Opcode 18, set by the two-argument constructor, lands here.
                Runnable command = (Runnable) secondArg;
                Intrinsics.checkNotNullParameter(command, "$command");
                TaskQueueExecutor executor = (TaskQueueExecutor) firstArg;
                Intrinsics.checkNotNullParameter(executor, "this$0");
                try {
                    command.run();
                    return;
                } finally {
                    executor.runNext();
                }
            }
        }
    }
}

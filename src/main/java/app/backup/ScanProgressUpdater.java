/*
 * Runnable that carries one update for the photo scan screen or one activity result. Kind 0 sets
 * the progress bar, the formatted percentage and the scan detail text. Kind 1 sets the status
 * text, the progress bar and the percentage. Any other kind dispatches value and payload through
 * an ActivityResultRegistry. The first constructor always builds kind 1.
 */
package app.backup;

import com.tellalor.digitStorageAndroid.PhotoScanActivity;
import com.tellalor.digitStorageAndroid.R;
import com.tellalor.digitStorageAndroid.databinding.ActivityPhotoScanBinding;

import java.io.Serializable;
import kotlin.jvm.internal.Intrinsics;

public final class ScanProgressUpdater implements Runnable {
    public final int kind;
    public final Object target;
    public final Object payload;
    public final int value;

    /**
     * Builds a status update: the message goes to the status line, and progress goes to the bar
     * and the percentage text.
     */
    public ScanProgressUpdater(PhotoScanActivity photoScanActivity,
                               String scanMessage, int progress) {
        this.kind = 1;
        this.target = photoScanActivity;
        this.payload = scanMessage;
        this.value = progress;
    }

    /**
     * The payload must match the kind. Kinds 0 and 1 cast it to a String and the target to
     * PhotoScanActivity. Any other kind needs an ActivityResultRegistry target.
     */
    public ScanProgressUpdater(Object target, int value, Serializable payload, int kind) {
        this.kind = kind;
        this.target = target;
        this.value = value;
        this.payload = payload;
    }


    @Override
    public final void run() {
        // The same three fields serve every kind. value is the progress or the request code, and
        // payload is the message or the result.
        int progress = this.value;
        Object message = this.payload;
        Object host = this.target;
        switch (this.kind) {
            case 0:
                int requestCode = PhotoScanActivity.REQUEST_CODE;
                PhotoScanActivity photoScanActivity = (PhotoScanActivity) host;
                Intrinsics.checkNotNullParameter(photoScanActivity, "this$0");
                String str = (String) message;
                Intrinsics.checkNotNullParameter(str, "$message");
                ActivityPhotoScanBinding binding = photoScanActivity.binding;
                // Each binding read repeats this check, which throws if binding was never
                // initialized, so running before the view is set up fails instead of doing
                // nothing.
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding.progressBar.setProgress(progress);
                ActivityPhotoScanBinding binding2 = photoScanActivity.binding;
                if (binding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // The progress number is the format argument of progress_percentage_format.
                String string = photoScanActivity.getString(R.string.progress_percentage_format, Integer.valueOf(progress));
                binding2.tvProgress.setText(string);
                ActivityPhotoScanBinding binding3 = photoScanActivity.binding;
                if (binding3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding3.tvScanDetail.setText(str);
                return;
            // Like kind 0, except the message goes to the status line instead of the detail line,
            // and the text is set before the bar.
            case 1:
                int requestCode2 = PhotoScanActivity.REQUEST_CODE;
                PhotoScanActivity photoScanActivity2 = (PhotoScanActivity) host;
                Intrinsics.checkNotNullParameter(photoScanActivity2, "this$0");
                String str2 = (String) message;
                Intrinsics.checkNotNullParameter(str2, "$message");
                ActivityPhotoScanBinding binding4 = photoScanActivity2.binding;
                if (binding4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding4.tvScanStatus.setText(str2);
                ActivityPhotoScanBinding binding5 = photoScanActivity2.binding;
                if (binding5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding5.progressBar.setProgress(progress);
                ActivityPhotoScanBinding binding6 = photoScanActivity2.binding;
                if (binding6 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                String string2 = photoScanActivity2.getString(R.string.progress_percentage_format, Integer.valueOf(progress));
                binding6.tvProgress.setText(string2);
                return;

            default:
                // value becomes the request code and payload the result object of dispatchResult.
                androidx.activity.result.ActivityResultRegistry scanHost = (androidx.activity.result.ActivityResultRegistry) host;
                scanHost.dispatchResult(progress,
                        (Serializable) message);
                return;
        }
    }
}

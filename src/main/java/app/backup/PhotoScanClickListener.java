/*
 * Handles clicks on the photo scan screen in three ways, chosen by mode. Mode 0 toggles the
 * full-path text between one and three lines. Mode 1 returns the scan results to the caller and
 * closes the screen. Any other mode starts a ScanCoroutine in the activity's lifecycle scope,
 * which is cancelled when the activity is destroyed.
 */
package app.backup;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.lifecycle.LifecycleOwnerKt;

import com.tellalor.digitStorageAndroid.PhotoScanActivity;
import com.tellalor.digitStorageAndroid.databinding.ActivityPhotoScanBinding;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class PhotoScanClickListener implements View.OnClickListener {
    public final int mode;
    public final PhotoScanActivity activity;

    public PhotoScanClickListener(PhotoScanActivity photoScanActivity, int i) {
        this.mode = i;
        this.activity = photoScanActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        PhotoScanActivity this$0 = this.activity;
        int i = 0;
        switch (this.mode) {
            case 0:
                int i2 = PhotoScanActivity.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                ActivityPhotoScanBinding activityPhotoScanBinding = this$0.binding;
                // An unset binding throws UninitializedPropertyAccessException naming binding, not
                // a NullPointerException.
                if (activityPhotoScanBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                TextView fullPathText = activityPhotoScanBinding.tvFullPath;
                // Any maxLines value other than 1, including the TextView default, collapses the
                // text to one line on this click.
                if (fullPathText.getMaxLines() == 1) {
                    i = 3;
                } else {
                    i = 1;
                }
                fullPathText.setMaxLines(i);
                return;
            case 1:
                int i3 = PhotoScanActivity.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Intent intent = new Intent();
                intent.putExtra("scan_completed", true);
                // The caller reads these four extras: scanned_count carries totalCount and
                // deleted_count carries processedCount.
                intent.putExtra("scanned_count", this$0.totalCount);
                intent.putExtra("deleted_count", this$0.processedCount);
                intent.putExtra("product_id", this$0.productId);
                // The result must be set before finish() for the caller to receive it.
                this$0.setResult(Activity.RESULT_OK, intent);
                this$0.finish();
                return;
            default:
                int i4 = PhotoScanActivity.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                // Every click launches a new coroutine, scheduled at once on the lifecycle scope;
                // earlier ones are not cancelled here.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this$0), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ScanCoroutine(this$0));
                return;
        }
    }
}

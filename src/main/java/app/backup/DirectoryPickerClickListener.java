/*
 * A click listener for DirectoryPickerActivity whose action code selects one of two behaviours.
 * Action 0 reports RESULT_CANCELED and finishes the activity. Any other value launches the system
 * document-tree picker through the activity's pickerLauncher, and the outcome comes back through
 * that launcher.
 */
package app.backup;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.view.View;
import android.widget.Toast;

import com.tellalor.digitStorageAndroid.DirectoryPickerActivity;
import kotlin.jvm.internal.Intrinsics;

public final class DirectoryPickerClickListener implements View.OnClickListener {
    public final int action;
    public final DirectoryPickerActivity activity;

    public DirectoryPickerClickListener(DirectoryPickerActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    /**
     * 0：取消并关闭页面；其它：打开系统目录选择器
     */
    @Override
    public final void onClick(View view) {
        DirectoryPickerActivity activity = this.activity;
        switch (this.action) {
            case 0: {
                int flags = DirectoryPickerActivity.NO_FLAGS;
                // Fails with an exception if the captured activity is null, before any call is
                // made on it.
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // RESULT_CANCELED tells the caller that nothing was chosen.
                activity.setResult(Activity.RESULT_CANCELED);
                activity.finish();
                break;
            }

            default: {
                int flags = DirectoryPickerActivity.NO_FLAGS;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                try {
                    // OPEN_DOCUMENT_TREE asks the user for a directory. The read, write and
                    // persistable grant flags are added so that those grants can apply to the
                    // returned tree URI.
                    Intent intent = new Intent("android.intent.action.OPEN_DOCUMENT_TREE");
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
                    // Suggests the public DCIM directory as the starting location, passed as a
                    // file URI.
                    intent.putExtra(DocumentsContract.EXTRA_INITIAL_URI, Uri.fromFile(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)));
                    activity.pickerLauncher.launch(intent);
                } catch (Exception e) {
                    // Any exception while building or launching the intent, such as no activity to
                    // handle it, becomes a short toast (a fixed prefix plus the exception message)
                    // instead of propagating.
                    Toast.makeText(activity, "\u65e0\u6cd5\u6253\u5f00\u6587\u4ef6\u9009\u62e9\u5668\uff1a" + e.getMessage(), Toast.LENGTH_SHORT).show();
                }
                break;
            }
        }
    }
}

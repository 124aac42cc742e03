package app.backup;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.tellalor.digitStorageAndroid.AutoLoginActivity;
import com.tellalor.digitStorageAndroid.DirectoryPickerActivity;

/**
 * Results of the album folder choice. Kind 0: the system folder picker opened from
 * DirectoryPickerActivity; 1: its tree picker for the pending path; 2: DirectoryPickerActivity's
 * answer (selected_path, tree_uri) back in AutoLoginActivity.
 */
public final class PickerResultCallback implements ActivityResultCallback<ActivityResult> {
    public final Object owner;
    public final int kind;

    public PickerResultCallback(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        Intent data = result.getData();
        // A cancelled picker or missing data counts as no answer, and every kind then returns
        // without changing anything.
        boolean ok = result.getResultCode() == Activity.RESULT_OK && data != null;
        // Kinds 0 and 1 cast owner to DirectoryPickerActivity and any other kind casts it to
        // AutoLoginActivity, so a mismatched owner throws.
        switch (kind) {
            case 0: {
                DirectoryPickerActivity activity = (DirectoryPickerActivity) owner;
                Uri uri = ok ? data.getData() : null;
                if (uri == null) {
                    return;
                }
                // uriToPath gives null for a folder outside phone storage. The user is told, and
                // the picker screen stays open without a result.
                String path = DirectoryPickerActivity.uriToPath(uri);
                if (path == null) {
                    Toast.makeText(activity, "请选择手机存储中的文件夹", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The URI permission is persisted before the result goes back, so the caller
                // receives a path whose grant is already in place.
                activity.persistUriPermission(uri);
                activity.finishWithResult(path, uri.toString());
                return;
            }
            case 1: {
                DirectoryPickerActivity activity = (DirectoryPickerActivity) owner;
                Uri uri = ok ? data.getData() : null;
                // Cancelling the grant keeps the picker open
                if (uri == null) {
                    return;
                }
                activity.persistUriPermission(uri);
                // This returns the path the tree picker was opened for, not one derived from the
                // chosen URI.
                activity.finishWithResult(activity.pendingPath, uri.toString());
                return;
            }
            default: {
                AutoLoginActivity activity = (AutoLoginActivity) owner;
                String path = ok ? data.getStringExtra("selected_path") : null;
                if (path == null) {
                    return;
                }
                activity.scanDirectory = path;
                // A missing tree_uri extra gives null, which means there is no grant.
                activity.treeUri = data.getStringExtra("tree_uri");
                // Without a tree grant the folder is read directly, so it must be readable
                PhotoScanResult check = activity.treeUri != null
                        ? new PhotoScanResult(true, "", false, false, 0) : MediaLoader.validateDirectory(path);
                // An invalid folder shows the check's message with a warning sign, but
                // scanDirectory keeps the chosen path either way.
                Toast.makeText(activity, check.valid ? "✓ 目录选择成功" : "⚠ " + check.message, Toast.LENGTH_LONG).show();
                // This runs on the UI thread after scanDirectory and treeUri are set.
                activity.runOnUiThread(new AutoLoginTask(activity, 9));
            }
        }
    }
}

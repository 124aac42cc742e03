/*
 * Handles the confirm click of a create-folder dialog. It reads the name typed into the binding's
 * text field, trims it, and tries to create that directory under parentDir, then reports the
 * outcome in a short toast. The onComplete action runs only after mkdirs succeeds, and it runs
 * before the success toast is shown.
 */
package app.backup;

import kotlin.text.StringsKt;

import android.content.DialogInterface;
import android.widget.Toast;

import com.tellalor.digitStorageAndroid.databinding.DialogCreateFolderBinding;

import java.io.File;

public final class CreateFolderListener implements DialogInterface.OnClickListener {
    public final DialogCreateFolderBinding binding;
    public final File parentDir;
    public final DownloadFragment fragment;
    public final BackInvokedAction onComplete;

    public CreateFolderListener(DialogCreateFolderBinding binding, File parentDir, DownloadFragment fragment, BackInvokedAction onComplete) {
        this.binding = binding;
        this.parentDir = parentDir;
        this.fragment = fragment;
        this.onComplete = onComplete;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // Trimming comes first, so a name made only of spaces counts as empty and ends in the
        // "please enter a folder name" toast.
        String name = StringsKt.trim(this.binding.etFolderName.getText().toString()).toString();
        if (name.length() > 0) {
            File file = new File(this.parentDir, name);
            // If any file or folder already has this name, the user is told it exists and mkdirs
            // is never tried.
            if (file.exists()) {
                Toast.makeText(this.fragment.requireContext(), "文件夹已存在", Toast.LENGTH_SHORT).show();
            } else if (file.mkdirs()) {
                this.onComplete.invoke();
                Toast.makeText(this.fragment.requireContext(), "文件夹创建成功", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this.fragment.requireContext(), "创建失败", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this.fragment.requireContext(), "请输入文件夹名称", Toast.LENGTH_SHORT).show();
        }
    }
}

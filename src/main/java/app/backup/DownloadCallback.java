package app.backup;

import android.app.Application;
import android.content.Context;
import android.os.Environment;

import java.io.File;

import kotlin.jvm.functions.Function0;

/**
 * Supplies the folder imported files are saved in (kind 2, for the import view model): the app's
 * download folder "下载" under the external files Download directory, or under internal storage
 * when external storage is unavailable; the same folder the downloaded-files page lists.
 */
public final class DownloadCallback implements Function0<Object> {
    public final int kind;
    public final FileImportViewModel viewModel;

    public DownloadCallback(int kind, FileImportViewModel viewModel) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public Object invoke() {
        // The application context, so the lookup holds no Activity.
        Context context = this.viewModel.<Application>getApplication();
        File externalFilesDir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        // getExternalFilesDir returns null when external storage is unavailable; the folder then
        // goes under getFilesDir.
        File baseDir = externalFilesDir == null ? context.getFilesDir() : externalFilesDir;
        // The folder is only named here, not created; callers must create it before writing.
        return new File(baseDir, "下载");
    }
}

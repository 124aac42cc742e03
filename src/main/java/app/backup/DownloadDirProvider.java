/*
 * Returns one of two results, chosen by mode. Mode 0 returns a fixed-name subdirectory of the
 * app's Downloads files directory, creating it and any missing parents if it does not exist. Any
 * other mode makes the host fragment reload its downloaded files and returns Unit. getValue just
 * calls invoke, so every read does the work again.
 */
package app.backup;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

public final class DownloadDirProvider extends Lambda<Object> implements BackInvokedAction {
    public final int mode;
    public final DownloadFragment host;

    public DownloadDirProvider(DownloadFragment hostActivity, int i) {
        super(0);
        this.mode = i;
        this.host = hostActivity;
    }

    @Override
    public final Object getValue() {
        return invoke();
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                Context context = this.host.requireContext();
                File externalFilesDir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                // fall back to internal storage when external storage is unavailable
                File baseDir = externalFilesDir == null ? context.getFilesDir() : externalFilesDir;
                File downloadDir = new File(baseDir, "\u4e0b\u8f7d");
                if (!downloadDir.exists()) {
                    downloadDir.mkdirs();
                }
                return downloadDir;
            default:
                this.host.loadDownloadedFiles();
                return Unit.INSTANCE;
        }
    }
}

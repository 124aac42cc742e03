/*
 * Loads a file from the app's assets for Glide, opened as an AssetFileDescriptor when variant is 0
 * or as an InputStream for any other variant. loadData opens the path, keeps the result in
 * openedAsset and hands it to the callback, and cleanup later closes it. getDataClass, openAsset
 * and closeResource all switch on the same final variant, so the declared data class, the opened
 * object and the cast used to close it always agree.
 */
package app.backup;

import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.data.DataFetcher;

public final class AssetPathFetcher implements DataFetcher {
    // 0 opens the asset as a file descriptor, any other value as a stream
    public final int variant;
    public final AssetManager assetManager;
    public final String assetPath;
    /**
     * Null until loadData succeeds; cleanup reads it to know what to close.
     */
    public Object openedAsset;

    public AssetPathFetcher(AssetManager assetManager, String str, int i) {
        this.variant = i;
        this.assetManager = assetManager;
        this.assetPath = str;
    }

    @Override // app.backup.DataFetcher
    public final Class getDataClass() {
        switch (this.variant) {
            case 0:
                return AssetFileDescriptor.class;
            default:
                return InputStream.class;
        }
    }

    @Override // app.backup.DataFetcher
    public final void cancel() {
    }

    @Override // app.backup.DataFetcher
    public final void cleanup() {
        Object obj = this.openedAsset;
        // Nothing was opened if loadData failed or never ran.
        if (obj == null) {
            return;
        }
        try {
            closeResource(obj);
        } catch (IOException unused) {
        }
    }

    @Override // app.backup.DataFetcher
    public final DataSource getDataSource() {
        return DataSource.LOCAL;
    }

    @Override // app.backup.DataFetcher
    public final void loadData(Priority priority, DataFetcher.DataCallback dataFetcherCallback) {
        try {
            Object asset = openAsset(this.assetManager, this.assetPath);
            // Stored before onDataReady so that cleanup can close this same object once the
            // consumer is done with it.
            this.openedAsset = asset;
            dataFetcherCallback.onDataReady(asset);
        } catch (IOException e) {
            Log.isLoggable("AssetPathFetcher", 3);
            // An IOException, such as a path that is not in the assets, leaves openedAsset
            // untouched and is reported as a load failure.
            dataFetcherCallback.onLoadFailed(e);
        }
    }

    public final Object openAsset(AssetManager assetManager, String str) throws IOException {
        switch (this.variant) {
            case 0:
                return assetManager.openFd(str);
            default:
                return assetManager.open(str);
        }
    }

    public final void closeResource(Object obj) throws IOException {
        switch (this.variant) {
            case 0:
                ((AssetFileDescriptor) obj).close();
                return;
            default:
                ((InputStream) obj).close();
                return;
        }
    }
}

/*
 * Model loader for Uri models that claims only media-store URIs on API 29 and up, and for each
 * load builds data keyed by the Uri with a UriFetcher that receives both the primary and the
 * fallback loader.
 */
package app.backup;

import android.content.Context;
import android.net.Uri;
import android.os.Build;

public final class UriLoaderFactory implements ModelLoader {
    public final Context context;
    public final Class dataClass;
    public final ModelLoader fallbackLoader;
    public final ModelLoader primaryLoader;

    public UriLoaderFactory(Context context, ModelLoader primaryLoader, ModelLoader fallbackLoader, Class dataClass) {
        // Keeps the application context, so no activity passed in is held by the loader.
        this.context = context.getApplicationContext();
        this.primaryLoader = primaryLoader;
        this.fallbackLoader = fallbackLoader;
        this.dataClass = dataClass;
    }

    @Override
    public final boolean handles(Object model) {
        Uri uri = (Uri) model;
        return Build.VERSION.SDK_INT >= 29 && MediaStoreUtils.isMediaStoreUri(uri);
    }

    @Override
    public final LoadData buildLoadData(Object model, int width, int height, Options options) {
        Uri uri = (Uri) model;
        return new LoadData(new UriKey(uri), new UriFetcher(this.context, this.primaryLoader, this.fallbackLoader, uri, width, height, options, this.dataClass));
    }
}

/*
 * Bundles the image-loading components passed to the constructor with the application context, so
 * one object can be handed around as a Context. All instance fields except requestManager are
 * final, and the constructor leaves requestManager null. The component registry is not built up
 * front: the supplier is wrapped in a LazyValue and read through getLazyValue.
 */
package app.backup;

import android.content.Context;
import android.content.ContextWrapper;

import java.util.List;
import java.util.Map;

public final class ImageContext extends ContextWrapper {
    public final DecodeSettings decodeFormat;
    public final ActivityCallbacks diskCache;
    public final CacheProvider memoryCache;
    public RequestSettings requestManager;
    public final ImageEngine engine;
    public final List requestListeners;
    public final Map transcodeRegistry;
    public final CacheProvider bitmapPool;
    public static final TransitionSettings DEFAULT_OPTIONS;
    public final int logLevel = 4;
    public final LazyValue lazyValue;

    static {
        // Shared default transition settings, built once when the class loads and using
        // DefaultTransition.FACTORY as the factory.
        TransitionSettings options = new TransitionSettings();
        options.factory = DefaultTransition.FACTORY;
        DEFAULT_OPTIONS = options;
    }

    public ImageContext(Context context, ImageEngine engine, ValueSupplier supplier, CacheProvider memoryCache, CacheProvider bitmapPool, TranscodeMap transcodeRegistry, List requestListeners, DecodeSettings decodeFormat, ActivityCallbacks diskCache) {
        // The caller's context is not stored; only its application context is wrapped, so this
        // object does not hold on to an Activity passed in.
        super(context.getApplicationContext());
        this.engine = engine;
        this.memoryCache = memoryCache;
        this.bitmapPool = bitmapPool;
        this.requestListeners = requestListeners;
        this.transcodeRegistry = transcodeRegistry;
        this.decodeFormat = decodeFormat;
        this.diskCache = diskCache;
        this.lazyValue = new LazyValue(supplier);
    }

    public final ComponentRegistry getLazyValue() {
        // Casts whatever LazyValue.get returns, so a supplier that yields another type fails here
        // with ClassCastException, not at construction.
        return (ComponentRegistry) this.lazyValue.get();
    }
}

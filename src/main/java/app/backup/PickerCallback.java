package app.backup;

import android.net.Uri;

import com.tellalor.digitStorageAndroid.DirectoryPickerActivity;

import java.util.List;
import kotlin.jvm.internal.Lambda;

/**
 * Runs one of two deferred actions selected by kind, with owner, payload and extra cast to types
 * that depend on it. Kind 0 persists access to a chosen folder Uri, then ends the picker activity,
 * passing extra and the Uri's string. Other kinds hand a request header key and an item list to a
 * processor and return its result.
 */
public final class PickerCallback extends Lambda<Object> implements BackInvokedAction {

    public final int kind;
    public final Object owner;
    public final Object payload;
    public final Object extra;

    public PickerCallback(Object owner, Object payload, Object extra, int kind) {
        super(0);
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
        this.extra = extra;
    }

    @Override
    public final Object getValue() {
        Object extra = this.extra;
        Object payload = this.payload;
        Object owner = this.owner;
        switch (kind) {
            case 0: {
                int flags = DirectoryPickerActivity.NO_FLAGS;
                DirectoryPickerActivity activity = (DirectoryPickerActivity) owner;
                Uri uri = (Uri) payload;
                activity.persistUriPermission(uri);
                String uriString = uri.toString();
                activity.finishWithResult((String) extra, uriString);
                return Unit.INSTANCE;
            }
            default: {
                EmojiProcessor processor = ((ProcessorHolder) owner).processor;
                // Throws if the holder has no processor yet.
                Intrinsics.checkNotNull(processor);
                List items = ((ItemsHolder) payload).getItems();
                return processor.process(((RequestInfo) extra).header.key, items);
            }
        }
    }
}

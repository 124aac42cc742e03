package app.backup;

import com.tellalor.digitStorageAndroid.DirectoryPickerActivity;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

/**
 * Buttons of the folder access dialog: kind 1 grants access through the tree picker, kind 2 skips
 * and returns the path without a grant.
 */
public final class PathClickListener extends Lambda<Object> implements BackInvokedAction {
    public final DirectoryPickerActivity activity;
    public final String path;
    public final int kind;

    public PathClickListener(DirectoryPickerActivity activity, String path, int kind) {
        super(0);
        this.activity = activity;
        this.path = path;
        this.kind = kind;
    }

    @Override
    public Object getValue() {
        if (kind == 1) {
            activity.launchTreePicker(path);
        } else {
            activity.finishWithResult(path, null);
        }
        return Unit.INSTANCE;
    }
}

package app.backup;

import android.view.accessibility.AccessibilityNodeInfo;

/**
 * Holds one platform collection item info, so callers keep the wrapper type.
 */
public final class CollectionItemInfoWrapper {
    public final AccessibilityNodeInfo.CollectionItemInfo info;

    /**
     * The info is held as given, with no copy made.
     */
    public CollectionItemInfoWrapper(AccessibilityNodeInfo.CollectionItemInfo info) {
        this.info = info;
    }
}

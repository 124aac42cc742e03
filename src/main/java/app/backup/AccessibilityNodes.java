/*
 * Static helpers over the platform accessibility API: one builds a collection item description and
 * wraps it in CollectionItemInfoWrapper, one builds range info and returns it as a plain Object,
 * and one reads a node's extras Bundle.
 */
package app.backup;

import android.os.Bundle;
import android.view.accessibility.AccessibilityNodeInfo;

public abstract class AccessibilityNodes {
    public static CollectionItemInfoWrapper obtainCollectionItem(int rowIndex, int rowSpan, int columnIndex, int columnSpan, boolean heading) {
        AccessibilityNodeInfo.CollectionItemInfo itemInfo = AccessibilityNodeInfo.CollectionItemInfo.obtain(rowIndex, rowSpan, columnIndex, columnSpan, heading);
        return new CollectionItemInfoWrapper(itemInfo);
    }

    public static Object obtainRangeInfo(int type, float min, float max, float current) {
        return AccessibilityNodeInfo.RangeInfo.obtain(type, min, max, current);
    }

    public static Bundle getNodeExtras(AccessibilityNodeInfo node) {
        return node.getExtras();
    }
}

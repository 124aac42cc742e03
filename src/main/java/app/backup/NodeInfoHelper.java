/*
 * Static wrappers that build AccessibilityNodeInfo.RangeInfo and read or write a node's state
 * description; these framework calls need API 30, so callers must check the level first.
 */
package app.backup;

import android.view.accessibility.AccessibilityNodeInfo;

public abstract class NodeInfoHelper {
    public static Object createRangeInfo(int range, float min, float max, float current) {
        return new AccessibilityNodeInfo.RangeInfo(range, min, max, current);
    }
    
    public static CharSequence getStateDescription(AccessibilityNodeInfo node) {
        return node.getStateDescription();
    }
    
    public static void setStateDescription(AccessibilityNodeInfo node, CharSequence description) {
        node.setStateDescription(description);
    }
}

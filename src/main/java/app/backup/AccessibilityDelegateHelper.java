/*
 * Static pass-throughs that hand a view to a View.AccessibilityDelegate. One returns the
 * delegate's node provider and the other returns the result of performing an action, with the
 * Bundle arguments passed on unchanged.
 */
package app.backup;

import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityNodeProvider;

public abstract class AccessibilityDelegateHelper {
    public static AccessibilityNodeProvider getNodeProvider(View.AccessibilityDelegate accessibilityDelegate, View view) {
        return accessibilityDelegate.getAccessibilityNodeProvider(view);
    }

    public static boolean performAction(View.AccessibilityDelegate accessibilityDelegate, View view, int action, Bundle bundle) {
        return accessibilityDelegate.performAccessibilityAction(view, action, bundle);
    }
}

/*
 * Adapts a TouchStateListener to the platform touch-exploration listener, hiding a dropdown icon
 * from accessibility or showing it when the state changes.
 */
package app.backup;

import android.view.accessibility.AccessibilityManager;
import android.widget.AutoCompleteTextView;

import java.util.WeakHashMap;

public final class TouchExplorationWrapper implements AccessibilityManager.TouchExplorationStateChangeListener {
    public final TouchStateListener delegate;

    public TouchExplorationWrapper(TouchStateListener delegate) {
        this.delegate = delegate;
    }

    /**
     * Equality and hash follow the delegate, so two wrappers around the same listener are
     * interchangeable. One can then stand in for another, for example to remove a listener
     * registered through a different wrapper.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (!(obj instanceof TouchExplorationWrapper)) {
            return false;
        } else {
            return this.delegate.equals(((TouchExplorationWrapper) obj).delegate);
        }
    }

    @Override
    public final int hashCode() {
        return this.delegate.hashCode();
    }

    @Override
    public final void onTouchExplorationStateChanged(boolean enabled) {
        DropdownIconHandler handler = (DropdownIconHandler) ((PdfEventListener) this.delegate).owner;
        AutoCompleteTextView textView = handler.textView;
        // Only a non-editable text view is affected. When touch exploration turns on, the icon
        // gets 2, View's NO value, which hides it from accessibility services. When it turns off,
        // the icon gets 1, the YES value.
        if (textView != null && !Checks.isEditable(textView)) {
            int importantForAccessibility = enabled ? 2 : 1;
            WeakHashMap weakHashMap = ViewSupport.viewMap;
            ViewSupportApi.setImportantForAccessibility(handler.iconView, importantForAccessibility);
        }
    }
}

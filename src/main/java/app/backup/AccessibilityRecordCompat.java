/*
 * Static helper that forwards to AccessibilityRecord.setSource, pointing the record at a virtual
 * descendant of the given root view.
 */
package app.backup;

import android.view.View;
import android.view.accessibility.AccessibilityRecord;

public abstract class AccessibilityRecordCompat {
    public static void setSource(AccessibilityRecord record, View root, int virtualDescendantId) {
        record.setSource(root, virtualDescendantId);
    }
}

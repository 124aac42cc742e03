/*
 * Static pass-throughs that read and write an AccessibilityRecord's maximum horizontal and
 * vertical scroll positions, taking the record as the first argument and adding no checks or
 * conversion.
 */
package app.backup;

import android.view.accessibility.AccessibilityRecord;

public abstract class AccessibilityRecordCompat2 {
    public static int getMaxScrollX(AccessibilityRecord accessibilityRecord) {
        return accessibilityRecord.getMaxScrollX();
    }

    public static int getMaxScrollY(AccessibilityRecord accessibilityRecord) {
        return accessibilityRecord.getMaxScrollY();
    }

    public static void setMaxScrollX(AccessibilityRecord accessibilityRecord, int i) {
        accessibilityRecord.setMaxScrollX(i);
    }

    public static void setMaxScrollY(AccessibilityRecord accessibilityRecord, int i) {
        accessibilityRecord.setMaxScrollY(i);
    }
}

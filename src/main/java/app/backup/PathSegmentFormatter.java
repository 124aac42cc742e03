package app.backup;

import java.util.Locale;

import kotlin.jvm.functions.Function1;

/**
 * Formats one item of a joined list; the mode picks the form (mode 0/1: a byte as two upper/lower
 * hex digits; 2: a device's name; 3: a device's backup location; 4: the item as text).
 */
public final class PathSegmentFormatter implements Function1<Object, CharSequence> {
    private static final PathSegmentFormatter DIGITS_UPPER = new PathSegmentFormatter(0);
    private static final PathSegmentFormatter DIGITS_LOWER = new PathSegmentFormatter(1);
    public static final PathSegmentFormatter DEVICE_NAME = new PathSegmentFormatter(2);
    public static final PathSegmentFormatter DEVICE_PATH = new PathSegmentFormatter(3);
    public static final PathSegmentFormatter INSTANCE = new PathSegmentFormatter(4);

    public final int mode;

    public PathSegmentFormatter(int mode) {
        this.mode = mode;
    }

    public static PathSegmentFormatter getDigitsUpper() {
        return DIGITS_UPPER;
    }

    public static PathSegmentFormatter getDigitsLower() {
        return DIGITS_LOWER;
    }

    @Override
    public CharSequence invoke(Object item) {
        // Modes 2 and 3 cast the item to DeviceInfo, so any other item throws ClassCastException.
        // Mode 4 accepts anything, and null gives "null".
        if (mode == 2) {
            return ((DeviceInfo) item).deviceName;
        }
        if (mode == 3) {
            return ((DeviceInfo) item).backupLocation;
        }
        if (mode == 4) {
            return String.valueOf(item);
        }
        // A Byte formats unsigned: (byte) -1 gives "FF".
        return String.format(Locale.ROOT, mode == 0 ? "%02X" : "%02x", item);
    }
}

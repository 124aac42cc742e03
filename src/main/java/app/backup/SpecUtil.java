package app.backup;

/**
 * String building for exception messages: each label is followed by its value.
 */
public final class SpecUtil {
    private SpecUtil() {
    }

    /** Example: concat(7, "row: ") gives "row: 7". */
    public static String concat(int value, String label) {
        return label + value;
    }

    /** Example: concat(3, 2, "index: ", ", size: ") gives "index: 3, size: 2". */
    public static String concat(int first, int second, String firstLabel, String secondLabel) {
        // No separators are added, so each label must carry its own spacing and punctuation.
        return firstLabel + first + secondLabel + second;
    }
}

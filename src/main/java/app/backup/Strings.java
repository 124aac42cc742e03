package app.backup;

/**
 * The string-building and data-class hash steps Kotlin's compiler leaves in these callers.
 */
public class Strings {
    /** ConstraintLayout's dependency node types, numbered from 1. */
    private static final String[] NODE_TYPES = {"UNKNOWN", "HORIZONTAL_DIMENSION", "VERTICAL_DIMENSION",
            "LEFT", "RIGHT", "TOP", "BOTTOM", "BASELINE"};

    protected Strings() {
    }

    /** Appends both parts to builder and returns the whole text. */
    public static String concat(StringBuilder builder, String first, String second) {
        // builder keeps both parts, so a caller that reuses it sees the text grow.
        builder.append(first);
        builder.append(second);
        return builder.toString();
    }

    public static String concat(String first, String second) {
        return first + second;
    }

    public static String format(String first, String second, String third) {
        return first + second + third;
    }

    /** One step of a data class hashCode: (hash + text.hashCode()) * multiplier. */
    public static int combine(int hash, int multiplier, String text) {
        // Int overflow wraps, as in a data class hashCode; text must not be null.
        return (hash + text.hashCode()) * multiplier;
    }

    public static int mixHash(int hash, int multiplier, String text) {
        // The same step as combine.
        return (hash + text.hashCode()) * multiplier;
    }

    public static String typeName(int type) {
        // type is one-based: 1 gives UNKNOWN and 8 gives BASELINE; 0 or a value above 8 throws.
        return NODE_TYPES[type - 1];
    }
}

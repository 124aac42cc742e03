package app.backup;

/**
 * The names of ConstraintLayout's dependency node types, as the copied solver's debug text prints
 * them.
 */
public class Strings {
    /** ConstraintLayout's dependency node types, numbered from 1. */
    private static final String[] NODE_TYPES = {"UNKNOWN", "HORIZONTAL_DIMENSION", "VERTICAL_DIMENSION",
            "LEFT", "RIGHT", "TOP", "BOTTOM", "BASELINE"};

    protected Strings() {
    }

    public static String typeName(int type) {
        return NODE_TYPES[type - 1];
    }
}

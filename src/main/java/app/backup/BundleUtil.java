package app.backup;

/**
 * The one precondition the copied Gson type helpers check (an IllegalArgumentException when it
 * fails). Some copied library callbacks also extend this name; their callback methods are their
 * own.
 */
public abstract class BundleUtil {
    public static void checkArgument(boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException();
        }
    }
}

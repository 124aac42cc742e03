package app.backup;

/**
 * Steps of the 31-multiplier hash fold the entity classes use.
 */
public final class ObjectUtils {

    // (hash + value's hash) * multiplier
    public static int hashWithString(int hash, int multiplier, String value) {
        return (hash + value.hashCode()) * multiplier;
    }

    /**
     * Integer.hashCode is the value itself, so this gives (hash + value) * multiplier. Note that
     * the argument order differs from hashWithString.
     */
    public static int hashWithInt(int value, int hash, int multiplier) {
        return (hash + Integer.hashCode(value)) * multiplier;
    }
}

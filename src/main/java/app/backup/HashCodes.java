package app.backup;

/**
 * One step of a data class's hashCode: the running hash plus the field's hash, times the
 * multiplier, e.g. mixInt(5, 10, 31) is (10 + 5) * 31 = 465.
 */
public final class HashCodes {
    private HashCodes() {
    }

    public static int mixInt(int value, int hash, int multiplier) {
        return (hash + value) * multiplier;
    }

    /**
     * value must not be null. mixString(0, 31, "a") is 97 * 31 = 3007.
     */
    public static int mixString(int hash, int multiplier, String value) {
        return (hash + value.hashCode()) * multiplier;
    }
}

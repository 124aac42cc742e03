/*
 * Immutable pair of an int and a boolean; of creates it with the flag false, ofInverted with the
 * flag true.
 */
package app.backup;

public final class ValueFlag {
    public final boolean flag;
    public final int value;

    public ValueFlag(int value, boolean flag) {
        this.flag = flag;
        this.value = value;
    }

    public static ValueFlag of(int value) {
        return new ValueFlag(value, false);
    }

    public static ValueFlag ofInverted(int value) {
        return new ValueFlag(value, true);
    }
}

/*
 * Holds the zxing_beep int constant, which the static initializer sets once.
 */
package app.backup;

public abstract class BeepConstants {
    public static final int zxing_beep;

    static {
        zxing_beep = 2131689473;
    }
}

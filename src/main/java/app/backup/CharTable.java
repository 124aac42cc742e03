package app.backup;

/**
 * Hexadecimal digits, lower case, indexed by their value.
 */
public final class CharTable {
    /**
     * Index this by a nibble from 0 to 15. For example, 10 gives 'a'.
     */
    public static final char[] CHARS = "0123456789abcdef".toCharArray();

    private CharTable() {
    }
}

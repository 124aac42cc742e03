/*
 * Walks a character sequence backwards and reports the Unicode bidirectional class of each code
 * point it steps over, moving index before it. A static table, filled once at class load, caches
 * the class of every char below 1792 so that common case skips Character.getDirectionality.
 */
package app.backup;

public final class BidiReader {
    public static final byte[] DIRECTIONALITY_TABLE = new byte[1792];
    public final int length;
    public int index;

    public final CharSequence text;

    public char currentChar;

    public BidiReader(CharSequence text) {
        this.text = text;
        this.length = text.length();
    }

    public final byte previousDirection() {
        // index starts at 0, so callers must set it above 0 first. currentChar keeps the last char
        // read, which is the low surrogate when a pair is crossed.
        this.currentChar = this.text.charAt(this.index - 1);
        if (Character.isLowSurrogate(this.currentChar)) {
            // A low surrogate ends a pair, so the whole code point before index is read and index
            // moves back by its char count: 2 for a valid pair, 1 for a lone surrogate.
            int codePoint = Character.codePointBefore(this.text, this.index);
            this.index -= Character.charCount(codePoint);
            return Character.getDirectionality(codePoint);
        }
        this.index--;
        char ch = this.currentChar;
        if (ch >= 1792)
            return Character.getDirectionality(ch);
        return DIRECTIONALITY_TABLE[ch];
    }

    static {
        for (int i = 0; i < 1792; i++)
            DIRECTIONALITY_TABLE[i] = Character.getDirectionality(i);
    }
}

/*
 * Immutable record of a label with start and end offsets and flags; the three-argument
 * constructor, whose ints come first, sets flags to -1.
 */
package app.backup;

public final class MarkedSpan {
    public final String label;
    public final int start;
    public final int end;
    public final int flags;

    public MarkedSpan(int i, int i2, String str) {
        this.label = str;
        this.start = i;
        this.end = i2;
        this.flags = -1;
    }

    public MarkedSpan(String str, int i, int i2, int i3) {
        this.label = str;
        this.start = i;
        this.end = i2;
        this.flags = i3;
    }
}

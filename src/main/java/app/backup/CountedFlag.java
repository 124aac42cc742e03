/*
 * Holds a fixed start index and flag with a count that callers may change.
 */
package app.backup;

public final class CountedFlag {
    public final int start;
    public final boolean flag;
    public int count;

    public CountedFlag(int start, int count, boolean flag) {
        this.start = start;
        this.count = count;
        this.flag = flag;
    }
}

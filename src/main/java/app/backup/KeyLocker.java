package app.backup;

/**
 * zxing's BinaryBitmap as the one-dimensional readers kept here use it (kind 9): a bitmap over
 * source, its binarizer. Other copied library classes reuse the name with a kind of their own.
 */
public class KeyLocker {
    /**
     * kind picks which library class this stands for; what source is depends on it.
     */
    public final int kind;
    public final Object source;

    public KeyLocker(int kind, Object source) {
        this.kind = kind;
        this.source = source;
    }
}

/*
 * Supplies a fixed default buffer size of 512, returned unchanged on every call.
 */
package app.backup;

public abstract class BufferDefaults {

    public static int getDefaultBufferSize() {
        return 512;
    }
}

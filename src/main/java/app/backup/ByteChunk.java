/*
 * Holds a flags integer, a byte array and a compression marker; the array is stored without
 * copying, so callers share it.
 */
package app.backup;

public final class ByteChunk {
   public final int flags;
   public final byte[] data;
   public final boolean compressed;

   public ByteChunk(int flags, byte[] data, boolean compressed) {
      this.flags = flags;
      this.data = data;
      this.compressed = compressed;
   }
}

package app.backup;

import java.io.IOException;
import java.io.InputStream;

/**
 * A {@link java.io.DataInput}-like class that supports seeking and endianness of the data inputted.
 *
 * <p>This class can implicitly read from the given input stream or byte array as if it were a
 * {@link java.io.RandomAccessFile}-like file, as long as the input stream supports mark/reset.
 */
public final class SeekableDataInput extends ByteOrderedDataInput {

  public SeekableDataInput(InputStream in) {
    super(in);
    // Seeking backwards depends on reset(), so a stream without mark support is refused up front.
    if (!in.markSupported()) {
      throw new IllegalArgumentException(
          "Cannot create SeekableByteOrderedDataInputStream with stream that does not "
              + "support mark/reset");
    }

    // Marking with Integer.MAX_VALUE lets reset() rewind to the start from any depth.
    inputStream.mark(Integer.MAX_VALUE);
  }

  public SeekableDataInput(byte[] bytes) {
    super(bytes);
    inputStream.mark(Integer.MAX_VALUE);
  }

  public void seekTo(long pos) throws IOException {
    long skipAmount;
    // A backward seek rewinds to 0 and skips forward. At position 100, seekTo(40) resets and then
    // skips 40.
    if (this.position > pos) {
      this.position = 0;
      inputStream.reset();
      skipAmount = pos;
    } else {
      skipAmount = pos - this.position;
    }
    skipBytes((int) skipAmount);
  }
}

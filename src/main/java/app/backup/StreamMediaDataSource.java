/*
 * Adapts a SeekableDataInput to MediaDataSource by tracking the current read position and seeking
 * only when a read asks for a different offset. A size of 0 returns 0, and a negative offset
 * returns -1. The size is reported as unknown (-1), and close does nothing.
 */
package app.backup;

import android.media.MediaDataSource;

import java.io.IOException;

public final class StreamMediaDataSource extends MediaDataSource {
    public final SeekableDataInput stream;
    public long position;

    public StreamMediaDataSource(SeekableDataInput seekableDataInput) {
        super();
        this.stream = seekableDataInput;
    }

    @Override
    public final void close() {
    }

    @Override
    public final long getSize() {
        return -1L;
    }

    @Override
    public final int readAt(long offset, byte[] buffer, int bufferOffset, int size) {
        SeekableDataInput seekableDataInput = this.stream;
        if (size == 0)
            return 0;
        if (offset < 0)
            return -1;
        try {
            // After an error the position is -1, which skips the end check and forces a seek. From
            // a valid position, an offset at or beyond the bytes still available is treated as end
            // of stream.
            if (this.position != offset) {
                long current = this.position;
                if (current >= 0 && offset >= current + seekableDataInput.stream.available()) {
                    return -1;
                }
                seekableDataInput.seekTo(offset);
                this.position = offset;
            }
            // Each read is capped at the stream's available count, and the position advances by
            // the bytes read. A negative read or an IOException resets the position to -1 and
            // returns -1.
            int read = seekableDataInput.read(buffer, bufferOffset, size > seekableDataInput.stream.available() ? seekableDataInput.stream.available() : size);
            if (read >= 0) {
                this.position += read;
                return read;
            }
        } catch (IOException e) {
            // falls through and resets the position
        }
        this.position = -1L;
        return -1;
    }
}

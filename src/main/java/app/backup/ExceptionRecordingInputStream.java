/*
 * Pass-through InputStream over a mutable inner stream. It remembers the last IOException thrown
 * by a read or skip before rethrowing it, so code holding the wrapper can later tell whether a
 * failure came from the underlying stream. available, close, mark and reset forward without
 * recording anything. The stream field must be assigned before any call, because this class never
 * sets it.
 */
package app.backup;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayDeque;

public final class ExceptionRecordingInputStream extends InputStream {
    public static final ArrayDeque POOL;
    /**
     * Holds only the most recent failure from read or skip; this class never clears it.
     */
    public IOException exception;
    public InputStream stream;

    static {
        char[] cArr = CharTable.CHARS;
        POOL = new ArrayDeque(0);
    }

    @Override
    public final int available() throws IOException {
        return this.stream.available();
    }

    @Override
    public final void close() throws IOException {
        this.stream.close();
    }

    @Override
    public final void mark(int i) {
        this.stream.mark(i);
    }

    @Override
    public final boolean markSupported() {
        return this.stream.markSupported();
    }

    @Override
    public final int read() throws IOException {
        try {
            return this.stream.read();
        } catch (IOException e) {
            // The exception is recorded before it is rethrown, so the caller both sees it now and
            // can read it later from the field.
            this.exception = e;
            throw e;
        }
    }

    @Override
    public final synchronized void reset() throws IOException {
        this.stream.reset();
    }

    @Override
    public final long skip(long j) throws IOException {
        try {
            return this.stream.skip(j);
        } catch (IOException e) {
            this.exception = e;
            throw e;
        }
    }

    @Override
    public final int read(byte[] bArr) throws IOException {
        try {
            return this.stream.read(bArr);
        } catch (IOException e) {
            this.exception = e;
            throw e;
        }
    }

    @Override
    public final int read(byte[] bArr, int i, int i2) throws IOException {
        try {
            return this.stream.read(bArr, i, i2);
        } catch (IOException e) {
            this.exception = e;
            throw e;
        }
    }
}

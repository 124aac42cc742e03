/*
 * Wraps a byte sink for one HTTP exchange body: it counts the bytes written, checks them against a
 * declared length, and tells the exchange when the body is done. An expected length of -1 means no
 * limit, so any write passes and close always finishes. Otherwise a write that would pass the
 * length, or a close that falls short of it, throws ProtocolException. IOExceptions from the
 * delegate during write, flush or close go through complete, which notifies the exchange once and
 * returns the exception to throw.
 */
package app.backup;

import java.io.IOException;
import java.net.ProtocolException;

public final class ExchangeSink implements ByteSink {
    public boolean closed;
    /**
     * Set by complete so the exchange is told about the body at most once, even when a failing
     * write and a later close both report.
     */
    public boolean completed;
    public long bytesSeen;
    public final ByteSink delegate;
    public final long expectedLength;
    public final HttpExchange exchange;

    public ExchangeSink(HttpExchange exchange, ByteSink delegate, long expectedLength) {
        this.exchange = exchange;
        this.delegate = delegate;
        this.expectedLength = expectedLength;
    }

    public final void closeDelegate() {
        this.delegate.close();
    }

    public final IOException complete(IOException e) {
        if (this.completed) {
            return e;
        }
        this.completed = true;
        return this.exchange.bodyComplete(false, true, e);
    }

    public final void flushDelegate() throws IOException {
        this.delegate.flush();
    }

    @Override
    public final TimeoutPolicy timeout() {
        return this.delegate.timeout();
    }

    @Override
    public final String toString() {
        return ExchangeSink.class.getSimpleName() + '(' + this.delegate + ')';
    }

    @Override
    public final void close() {
        if (!this.closed) {
            this.closed = true;
            long j = this.expectedLength;
            // With an expected length of 10, close after 10 bytes completes normally, while close
            // after 7 bytes throws unexpected end of stream without closing the delegate or
            // calling complete.
            if (j == -1 || this.bytesSeen == j) {
                try {
                    closeDelegate();
                    complete((IOException) null);
                } catch (Exception e) {
                    // the delegate may fail with an IOException that its signature does not declare
                    if (e instanceof IOException) {
                        throw sneakyThrow(complete((IOException) e));
                    }
                    throw sneakyThrow(e);
                }
            } else {
                // closed is already true here, so a second close returns silently instead of
                // throwing again.
                throw sneakyThrow(new ProtocolException("unexpected end of stream"));
            }
        }
    }

    @Override
    public final void flush() throws IOException {
        try {
            flushDelegate();
        } catch (IOException e) {
            throw complete(e);
        }
    }

    @Override
    public final void write(DataBuffer source, long byteCount) {
        if (!this.closed) {
            long j = this.expectedLength;
            // Example: expected 100, 90 already seen, and a 20-byte write totals 110, which throws
            // expected 100 bytes but received 110 before the delegate sees the bytes.
            if (j == -1 || this.bytesSeen + byteCount <= j) {
                try {
                    this.delegate.write(source, byteCount);
                    // Counted only after the delegate accepts the bytes, so a write that throws
                    // leaves the count unchanged.
                    this.bytesSeen += byteCount;
                    return;
                } catch (Exception e) {
                    // the delegate may fail with an IOException that its signature does not declare
                    if (e instanceof IOException) {
                        throw sneakyThrow(complete((IOException) e));
                    }
                    throw sneakyThrow(e);
                }
            } else {
                throw sneakyThrow(new ProtocolException("expected " + this.expectedLength + " bytes but received " + (this.bytesSeen + byteCount)));
            }
        } else {
            // Any write after close fails, whatever the byte count.
            throw new IllegalStateException("closed".toString());
        }
    }

    // Rethrows checked exceptions that the overridden signatures do not declare.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

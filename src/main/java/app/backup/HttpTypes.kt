package app.backup

import okhttp3.ConnectionSpec
import okio.Buffer
import okio.Sink
import okio.Timeout
import java.io.OutputStream

/** The connection specs a client may use: TLS for https, plain text for http. */
object TransportSpec {
    @JvmField
    val TLS: ConnectionSpec = ConnectionSpec.MODERN_TLS

    @JvmField
    val PLAIN: ConnectionSpec = ConnectionSpec.CLEARTEXT
}

/** An Okio sink writing into an output stream, each write checked against the timeout first. */
class StreamSink(private val out: OutputStream, private val timeout: Timeout) : Sink {
    override fun write(source: Buffer, byteCount: Long) {
        timeout.throwIfReached()
        source.writeTo(out, byteCount)
    }

    override fun flush() = out.flush()

    override fun timeout(): Timeout = timeout

    override fun close() = out.close()
}

/*
 * Writes one element with code 8 and a null payload to the stream.
 */
package app.backup;

public final class EndOfStreamWriter extends StreamWriter {
    @Override
    public final void writeTo(ElementStream stream) {
        Intrinsics.checkNotNullParameter(stream, "stream");
        stream.writeElement(8, null);
    }
}

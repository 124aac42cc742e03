/*
 * Contract for a reader that decodes a ZXing result from a binary bitmap, either plainly or with a
 * map of hints, and that can be reset.
 */
package app.backup;

import java.util.EnumMap;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;

public interface Decoder {
    Result decode(BinaryBitmap image) throws PreallocatedException, SharedException, CachedControlFlowException, ReaderException;

    Result decodeWithHints(BinaryBitmap image, EnumMap hints) throws PreallocatedException, SharedException, CachedControlFlowException, ReaderException;

    void reset();
}

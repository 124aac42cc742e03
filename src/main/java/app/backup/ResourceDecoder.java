/*
 * Decoder contract: handles tests an input, and decode builds a Provider from it.
 */
package app.backup;

import java.io.IOException;

public interface ResourceDecoder {
    Provider decode(Object obj, int i, int i2, DigestOptions digestOptions) throws IOException;

    boolean handles(Object obj, DigestOptions digestOptions) throws IOException;
}

package app.backup;

import java.util.EnumMap;

/**
 * Hint keys are enum constants, because hints are passed as an EnumMap.
 */
public interface Decoder {
    Result decode(KeyLocker image) throws PreallocatedException, SharedException, CachedControlFlowException;

    Result decodeWithHints(KeyLocker image, EnumMap hints) throws PreallocatedException, SharedException, CachedControlFlowException;

    void reset();
}

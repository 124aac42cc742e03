package app.backup;

import kotlinx.coroutines.internal.Symbol;

/**
 * Defaults are 100 spin cycles and 16 per segment, unless the named system property overrides
 * them.
 */
public abstract class SemaphoreConstants {
    public static final int MAX_SPIN_CYCLES = BundleUtil.systemProp("kotlinx.coroutines.semaphore.maxSpinCycles", 100, 0, 0, 12);
    public static final Symbol PERMIT = new Symbol("PERMIT");
    public static final Symbol TAKEN = new Symbol("TAKEN");
    public static final Symbol BROKEN = new Symbol("BROKEN");
    public static final Symbol CANCELLED = new Symbol("CANCELLED");
    public static final int SEGMENT_SIZE = BundleUtil.systemProp("kotlinx.coroutines.semaphore.segmentSize", 16, 0, 0, 12);
}

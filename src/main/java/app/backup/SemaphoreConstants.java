package app.backup;

/**
 * Defaults are 100 spin cycles and 16 per segment, unless the named system property overrides
 * them.
 */
public abstract class SemaphoreConstants {
    public static final int MAX_SPIN_CYCLES = BundleUtil.systemProp("kotlinx.coroutines.semaphore.maxSpinCycles", 100, 0, 0, 12);
    public static final MarkerToken PERMIT = new MarkerToken(5, "PERMIT");
    public static final MarkerToken TAKEN = new MarkerToken(5, "TAKEN");
    public static final MarkerToken BROKEN = new MarkerToken(5, "BROKEN");
    public static final MarkerToken CANCELLED = new MarkerToken(5, "CANCELLED");
    public static final int SEGMENT_SIZE = BundleUtil.systemProp("kotlinx.coroutines.semaphore.segmentSize", 16, 0, 0, 12);
}

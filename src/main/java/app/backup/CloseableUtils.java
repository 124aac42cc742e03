package app.backup;

/**
 * Base of the copied atomic helper (SynchronizedAtomicHelper); it declares nothing itself.
 */
public class CloseableUtils {
}

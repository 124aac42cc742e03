package app.backup;

/**
 * A pool seen from outside: get hands out a pooled instance or null, test takes one back and
 * answers whether it was kept.
 */
public interface ConditionalSupplier {
    /**
     * Returns null when the pool has nothing to hand out.
     */
    Object get();

    boolean test(Object element);
}

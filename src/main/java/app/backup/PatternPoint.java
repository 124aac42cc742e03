package app.backup;

/**
 * A found pattern centre together with the module size estimated around it.
 */
public final class PatternPoint extends Event {
    public final float estimatedModuleSize;

    public PatternPoint(float x, float y, float estimatedModuleSize) {
        // Event holds the position; only the module size is added here.
        super(x, y);
        this.estimatedModuleSize = estimatedModuleSize;
    }
}

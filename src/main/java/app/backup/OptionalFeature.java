/*
 * Default feature: disabled, and handleResult reports results as unhandled.
 */
package app.backup;

public abstract class OptionalFeature {
    public boolean handleResult(int[] results) {
        return false;
    }

    public boolean isEnabled() {
        return false;
    }
}

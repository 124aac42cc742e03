/*
 * Default insets behavior with no real values: every getter reports none, nothing is round or
 * consumed, the cutout is null, and setters do nothing. The consume methods hand back the wrapped
 * insets unchanged, and inset returns a shared, fully consumed value built once at class load.
 */
package app.backup;

import android.os.Build;
import android.view.View;

public class InsetsImpl {
    public static final SlotFactory consumedInsets;
    public final SlotFactory insets;

    static {
        int i = Build.VERSION.SDK_INT;
        // The builder is chosen by SDK level (30 and up, 29, or older), and its result is stripped
        // of cutout, stable and system window insets in turn through each step's impl.
        consumedInsets = (i >= 30 ? new InsetsBuilderApi30() : i >= 29 ? new InsetsBuilderApi29() : new InsetsBuilderBase()).build().impl.consumeDisplayCutout().impl.consumeStableInsets().impl.consumeSystemWindowInsets();
    }

    public InsetsImpl(SlotFactory insets) {
        this.insets = insets;
    }

    public SlotFactory consumeDisplayCutout() {
        return this.insets;
    }

    public SlotFactory consumeStableInsets() {
        return this.insets;
    }

    public SlotFactory consumeSystemWindowInsets() {
        return this.insets;
    }

    public void onViewInstalled(View view) {
    }

    public CutoutInfo getDisplayCutout() {
        return null;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof InsetsImpl)) {
            return false;
        }
        InsetsImpl other = (InsetsImpl) o;
        // Compares through the getters, so subclasses that override them take part; hashCode
        // hashes the same five values to stay consistent.
        return isRound() == other.isRound() && isConsumed() == other.isConsumed() && EqualityUtils.equal(getSystemWindowInsets(), other.getSystemWindowInsets()) && EqualityUtils.equal(getStableInsets(), other.getStableInsets()) && EqualityUtils.equal(getDisplayCutout(), other.getDisplayCutout());
    }

    public SlotValue getInsets(int typeMask) {
        return SlotValue.NONE;
    }

    public SlotValue getMandatorySystemGestureInsets() {
        // Mandatory gesture, system gesture and tappable insets all default to the system window
        // insets, so a subclass that overrides only that getter changes them too.
        return getSystemWindowInsets();
    }

    public SlotValue getStableInsets() {
        return SlotValue.NONE;
    }

    @Override
    public int hashCode() {
        return EqualityUtils.hash(isRound(), isConsumed(), getSystemWindowInsets(), getStableInsets(), getDisplayCutout());
    }

    public SlotValue getSystemGestureInsets() {
        return getSystemWindowInsets();
    }

    public SlotValue getSystemWindowInsets() {
        return SlotValue.NONE;
    }

    public SlotValue getTappableElementInsets() {
        return getSystemWindowInsets();
    }

    public SlotFactory inset(int left, int top, int right, int bottom) {
        return consumedInsets;
    }

    public boolean isConsumed() {
        return false;
    }

    public boolean isRound() {
        return false;
    }

    public void setOverriddenInsets(SlotValue[] slotValues) {
    }

    public void setRootWindowInsets(SlotFactory rootInsets) {
    }

    public void setStableInsets(SlotValue stableInsets) {
    }
}

package app.backup;

import kotlin.Unit;

/**
 * Kotlin's Unit under the name these callers use: INSTANCE is kotlin.Unit.INSTANCE itself.
 */
public class UnitValue {
    public static final Unit INSTANCE = Unit.INSTANCE;

    /**
     * The constructor is protected, so callers use INSTANCE rather than making their own.
     */
    protected UnitValue() {
    }
}

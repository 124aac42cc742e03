package app.backup;

import kotlin.Unit;

/**
 * Kotlin's Unit under the name these callers use: INSTANCE is kotlin.Unit.INSTANCE itself.
 */
public final class UnitValue {
    public static final Unit INSTANCE = Unit.INSTANCE;

    private UnitValue() {
    }
}

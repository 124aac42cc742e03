package app.backup;

/** Kotlin's Unit, for callers that name it AppUnit. */
public final class AppUnit {
    /**
     * This is the same object as kotlin.Unit.INSTANCE, so identity comparisons hold.
     */
    public static final kotlin.Unit INSTANCE = kotlin.Unit.INSTANCE;

    private AppUnit() {
    }
}

package app.backup;

public final class EmptyDefaults extends DefaultsBase {
    /**
     * Shared single instance; the class adds nothing to DefaultsBase.
     */
    public static final EmptyDefaults EMPTY_DEFAULTS = new EmptyDefaults();
}

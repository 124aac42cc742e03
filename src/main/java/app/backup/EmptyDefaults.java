package app.backup;

public final class EmptyDefaults extends FileInfo {
    /**
     * Shared single instance: the cancelled outcome of a download; it adds nothing to FileInfo.
     */
    public static final EmptyDefaults EMPTY_DEFAULTS = new EmptyDefaults();
}

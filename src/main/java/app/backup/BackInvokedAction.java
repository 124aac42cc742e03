package app.backup;

/**
 * Supplies a value on demand; BackPressHandler keeps one as its listener.
 */
public interface BackInvokedAction extends ValueSource {
    Object getValue();
}

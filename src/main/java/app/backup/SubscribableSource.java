package app.backup;

/**
 * Declares no members beyond ValueSource and serves as a type tag.
 */
public interface SubscribableSource extends ValueSource {}

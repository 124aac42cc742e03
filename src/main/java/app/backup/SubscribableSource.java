package app.backup;

import kotlin.Function;

/**
 * Declares no members beyond ValueSource and serves as a type tag.
 */
public interface SubscribableSource extends Function {}

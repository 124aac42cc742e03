package app.backup;

import kotlin.jvm.functions.Function1;

/**
 * Lambdas shared as single instances.
 */
public final class SharedLambdas {

    // Keeps each segment as it is when a path is split and joined again
    public static final Function1<CharSequence, CharSequence> pathSegmentMapper = segment -> segment;
}

/*
 * An AbstractContext subclass that adds no members of its own.
 */
package app.backup;

public final class EmptyContext extends AbstractContext {
}

/*
 * A StateBase subclass with no members, shared through INSTANCE.
 */
package app.backup;

public final class EmptyVersionException extends StateBase {
    public static final EmptyVersionException INSTANCE = new EmptyVersionException();
}

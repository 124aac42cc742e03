/*
 * Two shared ActivityScope instances, Interrupted and Invalid, told apart only by identity.
 */
package app.backup;

public final class PermissionsState extends ActivityScope {

    public static final PermissionsState Interrupted = new PermissionsState();

    public static final PermissionsState Invalid = new PermissionsState();
}

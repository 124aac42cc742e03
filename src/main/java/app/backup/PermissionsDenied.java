package app.backup;

import java.util.List;

/**
 * Result state holding the permissions that were refused.
 */
public final class PermissionsDenied extends ActivityScope {

    public final List permissions;

    public PermissionsDenied(List permissions) {
        // The list is held as given, not copied, so changes by the caller show here.
        this.permissions = permissions;
    }
}

/*
 * Value type holding the granted permissions as one ActivityScope case. equals and hashCode hand
 * off to the list, so two results are equal when their lists hold the same permissions in the same
 * order.
 */
package app.backup;

import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class PermissionsGranted extends ActivityScope {

    public final List grantedPermissions;

    /**
     * The list is stored without a copy. Later changes to it show up here and change hashCode, so
     * a changed instance can no longer be found in a hash set.
     */
    public PermissionsGranted(ArrayList grantedPermissions) {
        this.grantedPermissions = grantedPermissions;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PermissionsGranted)) {
            return false;
        }
        return Intrinsics.areEqual(this.grantedPermissions, ((PermissionsGranted) obj).grantedPermissions);
    }

    @Override
    public final int hashCode() {
        return this.grantedPermissions.hashCode();
    }

    @Override
    public final String toString() {
        return "Granted(grantedPermissions=" + this.grantedPermissions + ")";
    }
}

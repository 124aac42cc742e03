/*
 * Pairs a permission type with its status. Equality and hashing use both fields, so two items
 * match only when both type and status match.
 */
package app.backup;

public final class PermissionItem {

    public final PermissionType type;
    /**
     * Reassignable, unlike type. Changing it on an item used as a hash set entry or map key breaks
     * lookup, since equals and hashCode both read it.
     */
    public PermissionStatus status;

    public PermissionItem(PermissionType type, PermissionStatus status) {
        this.type = type;
        this.status = status;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PermissionItem)) {
            return false;
        }
        PermissionItem item = (PermissionItem) other;
        if (type != item.type) {
            return false;
        }
        return status == item.status;
    }

    @Override
    public final int hashCode() {
        // Combines the two hashes as 31 times the type hash plus the status hash.
        return status.hashCode() + type.hashCode() * 31;
    }

    @Override
    public final String toString() {
        return "PermissionItem(type=" + type + ", status=" + status + ")";
    }
}

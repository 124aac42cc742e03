/*
 * Four permission states, each carrying a fixed display label string.
 */
package app.backup;

public enum PermissionStatus {
    GRANTED("已授权"),
    DENIED("已拒绝"),
    NOT_DETERMINED("未确定"),
    RESTRICTED("受限");

    public final String label;

    PermissionStatus(String label) {
        this.label = label;
    }
}

/*
 * Mutable holder pairing an enabled flag with a text value.
 */
package app.backup;

public final class PhotoBackupState {
    public boolean enabled;
    public String text;
}

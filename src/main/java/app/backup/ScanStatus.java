package app.backup;

/**
 * State of an album scan, stored by name in scan_sessions.scanStatus.
 */
public enum ScanStatus {
    IN_PROGRESS
}

/*
 * The states a download can report: running, finished, failed or cancelled.
 */
package app.backup;

public enum DownloadStatus {
    IN_PROGRESS,
    COMPLETED,
    FAILED,
    CANCELLED
}

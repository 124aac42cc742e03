/*
 * Two-method contract pairing a cancel action with a boolean cancellation query.
 */
package app.backup;

public interface Cancellable {
    boolean isCancelled();

    void cancel();

}

/*
 * Single-method callback that receives an Event as its result.
 */
package app.backup;

public interface ResultCallback3 {
    void onResult(Event event);
}

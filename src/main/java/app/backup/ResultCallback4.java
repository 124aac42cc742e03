/*
 * Single-method callback through which a BundleUtil result is handed to a listener.
 */
package app.backup;

public interface ResultCallback4 {

    void onResult(BundleUtil result);
}

/*
 * Single-method callback that receives a result as an untyped Object.
 */
package app.backup;

public interface ResultCallback7 {
    void onResult(Object value);
}

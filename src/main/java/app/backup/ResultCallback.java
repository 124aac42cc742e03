/*
 * Single-method callback that receives one value of any type.
 */
package app.backup;

public interface ResultCallback {
    void accept(Object value);
}

/*
 * Single-method callback that receives an integer status and a serializable payload.
 */
package app.backup;

import java.io.Serializable;

public interface ResultCallback5 {
    void onResult(int status, Serializable data);
}

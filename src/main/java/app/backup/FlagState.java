/*
 * Holds one serializable mutable boolean; its string form is "true" or "false".
 */
package app.backup;

import java.io.Serializable;

public final class FlagState implements Serializable {
    public boolean enabled;

    @Override
    public final String toString() {
        boolean enabled = this.enabled;
        return String.valueOf(enabled);
    }
}

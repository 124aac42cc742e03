/*
 * Access check that reports every AccessibleObject as accessible, whatever arguments it receives.
 */
package app.backup;

import java.lang.reflect.AccessibleObject;

public final class PermissiveAccessChecker extends AccessCheckBase {

    @Override
    public final boolean isAccessible(Object accessibleOverride, AccessibleObject obj) {
        return true;
    }
}

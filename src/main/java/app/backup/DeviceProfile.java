/*
 * Captures device facts from a Context once, at construction: the activity system service,
 * ActivityCallbacks built from the display metrics, and a scale factor that starts at 1.
 */
package app.backup;

import android.app.ActivityManager;
import android.content.Context;

public final class DeviceProfile {
    public final ActivityManager activityManager;
    public final Context context;
    public final ActivityCallbacks memoryMetrics;
    public float scaleFactor = 1.0F;

    public DeviceProfile(Context context) {
        this.context = context;
        Object systemService = context.getSystemService("activity");
        this.activityManager = (ActivityManager) systemService;
        this.memoryMetrics = new ActivityCallbacks(context.getResources().getDisplayMetrics(), false);
        // Low-RAM devices get a scale factor of 0.
        if (this.activityManager.isLowRamDevice()) {
            this.scaleFactor = 0.0F;
        }
    }
}

package app.backup;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.google.android.material.color.MaterialColors;

import kotlinx.coroutines.internal.SystemPropsKt;

/**
 * Static helpers these callers reach under one name, each handed on to the library that has it.
 * Some copied library callbacks also extend this name; their callback methods are their own.
 */
public abstract class BundleUtil {
    /**
     * An int system property clamped to [min, max]. defaults is Kotlin's default-argument mask:
     * bit 4 makes min 1, bit 8 makes max Integer.MAX_VALUE.
     */
    public static int systemProp(String name, int defaultValue, int min, int max, int defaults) {
        // defaultValue applies when the property is unset. For example, defaults 12 with min 5 and
        // max 10 gives the range [1, Integer.MAX_VALUE], while defaults 0 keeps [5, 10].
        return SystemPropsKt.systemProp(name, defaultValue,
                (defaults & 4) != 0 ? 1 : min,
                (defaults & 8) != 0 ? Integer.MAX_VALUE : max);
    }

    public static <T extends RoomDatabase> RoomDatabase.Builder<T> databaseBuilder(Context context, Class<T> databaseClass, String name) {
        return Room.databaseBuilder(context, databaseClass, name);
    }

    /**
     * Throws with no message, so only the stack trace shows which check failed.
     */
    public static void checkArgument(boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException();
        }
    }

    /** The overlay colour laid over the base at alpha fraction (0 gives base, 1 gives overlay). */
    public static int blendColors(int baseColor, int overlayColor, float fraction) {
        // For example, a white base, a black overlay and fraction 0.5 give a mid grey.
        return MaterialColors.layer(baseColor, overlayColor, fraction);
    }
}

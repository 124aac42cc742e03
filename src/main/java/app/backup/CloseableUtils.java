package app.backup;

import com.google.zxing.common.detector.MathUtils;

import java.io.Closeable;

import kotlin.io.CloseableKt;
import kotlin.jdk7.AutoCloseableKt;
import kotlinx.coroutines.DebugStringsKt;

/**
 * Static helpers these callers reach under one name, each handed on to the library that has it:
 * Kotlin's use {} closing, kotlinx.coroutines' debug address and zxing's MathUtils.
 */
public class CloseableUtils {
    /** Closes after a use {} block; a close failure is added to cause as suppressed. */
    public static void closeFinally(Closeable closeable, Throwable cause) {
        // A null closeable is skipped. When cause is null, a close failure is thrown rather than
        // suppressed.
        CloseableKt.closeFinally(closeable, cause);
    }

    /** The same for an AutoCloseable. */
    public static void closeResource(AutoCloseable closeable, Throwable cause) {
        // Follows the same rules for null closeable and null cause.
        AutoCloseableKt.closeFinally(closeable, cause);
    }

    /**
     * Gives the identity hash code in hex, as coroutine debug strings show it.
     */
    public static String hexAddress(Object object) {
        return DebugStringsKt.getHexAddress(object);
    }

    /**
     * Rounds half away from zero, so 2.5 gives 3 and -2.5 gives -3.
     */
    public static int round(float value) {
        return MathUtils.round(value);
    }

    /**
     * Gives the Euclidean distance. For example, (0,0) to (3,4) gives 5.
     */
    public static float distance(float aX, float aY, float bX, float bY) {
        return MathUtils.distance(aX, aY, bX, bY);
    }

    public static float distance(int aX, int aY, int bX, int bY) {
        return MathUtils.distance(aX, aY, bX, bY);
    }

    public static int sum(int[] values) {
        return MathUtils.sum(values);
    }
}

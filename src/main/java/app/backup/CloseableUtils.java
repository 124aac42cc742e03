package app.backup;

import java.io.Closeable;

import kotlin.io.CloseableKt;

/** Kotlin's use {} ending: closes, adding a close failure to the cause when there is one. */
public final class CloseableUtils {
    private CloseableUtils() {
    }

    public static void closeResource(Closeable closeable, Throwable cause) {
        CloseableKt.closeFinally(closeable, cause);
    }

    public static void closeFinally(Closeable closeable, Throwable cause) {
        CloseableKt.closeFinally(closeable, cause);
    }
}

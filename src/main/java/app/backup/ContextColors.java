package app.backup;

import android.content.Context;

import androidx.core.content.ContextCompat;

/**
 * Colour and service look-ups on a Context; each hands on to androidx's ContextCompat.
 */
public class ContextColors {
    protected ContextColors() {
    }

    public static int getColor(Context context, int colorRes) {
        // On API 23 and later the colour resolves against the context's theme.
        return ContextCompat.getColor(context, colorRes);
    }

    /** The colour of a colour resource id, as getColor. */
    public static int resolveColor(Context context, int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }

    public static <T> T getSystemService(Context context, Class<T> serviceClass) {
        // Returns null when there is no system service of that class.
        return ContextCompat.getSystemService(context, serviceClass);
    }
}

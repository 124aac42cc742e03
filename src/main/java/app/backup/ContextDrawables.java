package app.backup;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

/** A drawable resource in the context's theme; hands on to androidx ContextCompat. */
public final class ContextDrawables {
    private ContextDrawables() {
    }

    public static Drawable getDrawable(Context context, int id) {
        return ContextCompat.getDrawable(context, id);
    }

    public static Drawable get(Context context, int id) {
        return ContextCompat.getDrawable(context, id);
    }
}

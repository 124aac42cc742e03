/*
 * Static helper that returns a locale's layout direction as given by TextUtils.
 */
package app.backup;

import android.text.TextUtils;

import java.util.Locale;

public abstract class LocaleCompat {
    public static int getLayoutDirection(Locale locale) {
        return TextUtils.getLayoutDirectionFromLocale(locale);
    }
}

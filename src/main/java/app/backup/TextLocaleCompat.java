/*
 * Static pass-throughs to LocaleList.forLanguageTags and TextView.setTextLocales, both platform
 * calls that need API level 24 or higher.
 */
package app.backup;

import android.os.LocaleList;
import android.widget.TextView;

public abstract class TextLocaleCompat {
    public static LocaleList forLanguageTags(String languageTags) {
        return LocaleList.forLanguageTags(languageTags);
    }

    public static void setTextLocales(TextView textView, LocaleList language) {
        textView.setTextLocales(language);
    }
}

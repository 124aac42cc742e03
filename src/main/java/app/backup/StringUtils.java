package app.backup;

import kotlin.text.StringsKt;

/** Kotlin's CharSequence helpers, for callers that name them StringUtils. */
public final class StringUtils {
    private StringUtils() {
    }

    public static CharSequence trim(CharSequence text) {
        return StringsKt.trim(text);
    }

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }
}

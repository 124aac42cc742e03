package app.backup;

import java.util.List;

import kotlin.text.StringsKt;

/** Kotlin's string helpers, for callers that name them StringUtils2. */
public final class StringUtils2 {
    private StringUtils2() {
    }

    public static CharSequence trim(CharSequence text) {
        return StringsKt.trim(text);
    }

    public static List<String> split(CharSequence text, String[] delimiters) {
        return StringsKt.split(text, delimiters, false, 0);
    }

    public static String removePrefix(String text, CharSequence prefix) {
        return StringsKt.removePrefix(text, prefix);
    }
}

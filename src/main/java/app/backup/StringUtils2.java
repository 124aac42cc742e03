package app.backup;

import java.util.List;

import kotlin.text.StringsKt;

/**
 * Kotlin's string helpers. Only the members BackupItem calls; the class belongs to the
 * cross-cutting helpers (core1).
 */
public final class StringUtils2 {

    public static List<String> split(CharSequence text, String[] delimiters) {
        return StringsKt.split(text, delimiters, false, 0);
    }

    public static String removePrefix(String text, CharSequence prefix) {
        return StringsKt.removePrefix(text, prefix);
    }
}
